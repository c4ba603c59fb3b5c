/*
 * Wraps a team id that is either a string or an int into one prefixed key string, and parses such
 * keys back into the matching form.
 */
package com.netease.nimlib.v2.team.request;

public class TeamKey {

    private final boolean stringBased;

    /**
     * Only one of rawId and numericId is set, as isStringBased tells; the other keeps its default
     * of null or 0.
     */
    private String rawId;

    private int numericId;

    private final String key;

    public TeamKey(String rawId) {
        stringBased = true;
        this.rawId = rawId;

        // "C" prefix marks a string id
        key = "C" + this.rawId;
    }

    public TeamKey(int numericId) {
        stringBased = false;
        this.numericId = numericId;

        // "L" prefix marks a numeric id
        key = "L" + this.numericId;
    }

    public boolean isStringBased() {
        return stringBased;
    }

    public int getNumericId() {
        return numericId;
    }

    public String getKey() {
        return key;
    }

    public String getRawId() {
        return rawId;
    }

    /**
     * Reverses the constructors: "L42" gives a numeric key 42 and "Cabc" a string key "abc". Null
     * input or any other first letter returns null. So does an "L" part that is empty, not numeric
     * or outside int range (e.g. "L3000000000"), because parseInt throws and the catch turns the
     * failure into null.
     */
    public static TeamKey parse(String key) {
        if (key == null) {
            return null;
        }
        try {
            if (!key.startsWith("C") && !key.startsWith("L")) {
                return null;
            }
            if (key.startsWith("C")) {
                String s = key.substring(1);
                return new TeamKey(s);
            } else {
                String s = key.substring(1);
                int teamId = Integer.parseInt(s);
                return new TeamKey(teamId);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
