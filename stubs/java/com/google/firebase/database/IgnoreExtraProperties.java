// Stand-in for com.google.firebase.database.IgnoreExtraProperties (Firebase Realtime Database client).
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose unknown properties are skipped when mapping data onto it (a marker only here). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
