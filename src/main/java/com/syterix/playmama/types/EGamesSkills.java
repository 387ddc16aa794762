/*
 * Each of the seven constants carries a distinct power-of-two bit, a title, an icon resource and a
 * colour, and suitableGameSkills tests one bit against a mask. The percent is the only mutable
 * field. Because enum constants are shared single instances, a value set through setPercent is
 * seen by every reader, such as the skills list.
 */
package com.syterix.playmama.types;

import com.syterix.playmama.R;

/**
 * Skills a game develops, in the statistics order; each value is one bit of
 * SimpleGame.skills_develops. The percent is the share last shown in the statistics.
 */
public enum EGamesSkills {
    FINE_MOTOR(1, "Fine motor", R.drawable.ic_skill_fine_motor, 0xFFE57373),
    GROSS_MOTOR(2, "Gross motor", R.drawable.ic_skill_gross_motor, 0xFFFFB74D),
    SPEECH(4, "Speech", R.drawable.ic_skill_speech, 0xFFFFF176),
    FIVE_SENSES(8, "Five senses", R.drawable.ic_skill_five_senses, 0xFF81C784),
    REASONING(16, "Reasoning", R.drawable.ic_skill_reasoning, 0xFF4FC3F7),
    ATTENTION_MEMORY(32, "Attention and memory", R.drawable.ic_skill_attention_memory, 0xFF7986CB),
    SOCIAL_SKILLS(64, "Social skills", R.drawable.ic_skill_social, 0xFFBA68C8);

    private final int mValue;
    private final String mTitle;
    private final int mIconRes;
    private final int mColor;
    /**
     * It is 0 until setPercent runs, and any int is accepted.
     */
    private int mPercent;

    EGamesSkills(int value, String title, int iconRes, int color) {
        mValue = value;
        mTitle = title;
        mIconRes = iconRes;
        mColor = color;
    }

    public int value() {
        return mValue;
    }

    public int getIconRes() {
        return mIconRes;
    }

    /** ARGB colour. */
    public int getColor() {
        return mColor;
    }

    public int getPercent() {
        return mPercent;
    }

    public void setPercent(int percent) {
        mPercent = percent;
    }

    @Override
    public String toString() {
        return mTitle;
    }

    public static boolean suitableGameSkills(int skillsDevelopsMask, int value) {
        // Mask 6 holds GROSS_MOTOR (2) and SPEECH (4), so it gives true for those and false for
        // FINE_MOTOR (1).
        return (skillsDevelopsMask & value) != 0;
    }
}
