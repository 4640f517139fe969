/*
 * Immutable pair of a name and a memo, both fixed at construction.
 */
package com.zalvatix.common.network.responses;

public class Member {
    public final String name, memo;

    public Member(String name, String memo) {
        this.name = name;
        this.memo = memo;
    }

}
