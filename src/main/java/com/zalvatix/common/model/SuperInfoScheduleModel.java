/*
 * Immutable and Serializable: the three strings are set once in the constructor, and the class has
 * no setters.
 */
package com.zalvatix.common.model;

import java.io.Serializable;

/**
 * One round of a cup schedule. is_group is "1" for a group-stage round.
 */
public class SuperInfoScheduleModel implements Serializable {
    private final String name;
    private final String rounds;
    private final String is_group;

    public SuperInfoScheduleModel(String name, String rounds, String is_group) {
        this.name = name;
        this.rounds = rounds;
        this.is_group = is_group;
    }

    public String getName() {
        return name;
    }

    public String getRounds() {
        return rounds;
    }

    /**
     * Returns the flag as raw text, not a boolean, and null when the constructor got null.
     */
    public String is_group() {
        return is_group;
    }
}
