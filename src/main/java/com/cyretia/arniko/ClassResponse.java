/*
 * Holds one class from the classes reply as Gson fills it. The private fields have no setters and
 * are only read, and the section arrives as a nested object whose name Section exposes. A field
 * missing from the JSON stays null, 0 or false.
 */
package com.cyretia.arniko;

/**
 * An online class as the school API sends it.
 */
public class ClassResponse {
    private String name;
    private Section section;
    private String fromTime;
    private int duration;
    private boolean isRunning;
    private String link;

    public static class Section {
        private String name;

        public String getName() {
            return name;
        }
    }

    public String getName() {
        return name;
    }

    public Section getSection() {
        return section;
    }

    public String getFromTime() {
        return fromTime;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isIsRunning() {
        return isRunning;
    }

    public String getLink() {
        return link;
    }
}
