/*
 * Holds one program entry as plain public string fields and turns it into a ProgramORM by passing
 * itself to that class's constructor.
 */
package com.jalridex.best.Model;

import com.jalridex.best.ORM.ProgramORM;

/**
 * Program entry of GetBasicData's "program" array, read with Gson; all fields start null.
 * DJidxs is the comma-separated DJ idx list as the server sends it.
 */
public class Program {
    public String idx;
    public String name;
    public String DJidxs;

    /**
     * Builds a new ProgramORM from this object on each call.
     */
    public ProgramORM toORM() {
        return new ProgramORM(this);
    }
}
