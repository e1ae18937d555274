package com.cyretia.arniko;

/**
 * Posted on EventBus when the user joins a running class.
 */
public class ClassEvent {
    final ClassResponse classResponse;

    public ClassEvent(ClassResponse classResponse) {
        this.classResponse = classResponse;
    }
}
