/*
 * Holds one statistics answer: a count per skill, filled by Gson from the matching JSON names and
 * read through getters.
 */
package com.syterix.playmama.data.api.response;

/** Plays per skill of a child over a period. */
public class ResponseStatistics {
    private long fine_motor;
    private long gross_motor;
    private long speech;
    private long five_senses;
    private long reasoning;
    private long attention_memory;
    private long social_skills;

    /**
     * Used by Gson when parsing. A skill missing from the JSON stays at 0.
     */
    public ResponseStatistics() {
    }

    public long getFine_motor() {
        return fine_motor;
    }

    public long getGross_motor() {
        return gross_motor;
    }

    public long getSpeech() {
        return speech;
    }

    public long getFive_senses() {
        return five_senses;
    }

    public long getReasoning() {
        return reasoning;
    }

    public long getAttention_memory() {
        return attention_memory;
    }

    public long getSocial_skills() {
        return social_skills;
    }
}
