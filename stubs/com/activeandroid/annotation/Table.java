/* Replacement for ActiveAndroid (not served by any registry here): the members the app calls, on Android's SQLite. Tables are named by @Table, columns by @Column, with the implicit Id key. */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name();
}
