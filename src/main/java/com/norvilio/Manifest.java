package com.norvilio;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Generated permission name for C2D messaging, scoped to this application id.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.norvilio.socceroos.permission.C2D_MESSAGE";
    }
}
