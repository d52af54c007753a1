/*
 * Holds no data: a class with no fields and only an empty no-argument constructor.
 */
package com.jalridex.best.Event;

public class GetNewsMsgEvent{
    public GetNewsMsgEvent(){
    }
}
