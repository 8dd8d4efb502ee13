/*
 * Holds seven public int arrays of attribute ids, each assigned exactly once in the static
 * initializer when the class is initialized, so no caller can see one of these fields still null.
 * Callers index the arrays directly; the class defines no methods.
 */
package app.attr.ids;

/** Attribute id arrays used for styled attribute lookups. */
public final class StyleableIds {

    /**
     * final fixes which array each field refers to, not the elements, which any caller can
     * overwrite.
     */
    public static final int[] primaryAttrs;
    public static final int[] secondaryAttrs;
    public static final int[] cardAttrs;
    public static final int[] badgeAttrs;
    public static final int[] chipAttrs;
    public static final int[] tertiaryAttrs;
    public static final int[] dialogAttrs;

    static {
        primaryAttrs = new int[]{
                2130969340,
                2130969341,
                2130969342,
                2130969344,
                2130969345
        };
        // Same five values as primaryAttrs and tertiaryAttrs, but each field gets its own array,
        // so a write to one leaves the others unchanged.
        secondaryAttrs = new int[]{
                2130969340,
                2130969341,
                2130969342,
                2130969344,
                2130969345
        };
        cardAttrs = new int[]{
                2130968978,
                2130968979,
                2130968980,
                2130968981
        };
        badgeAttrs = new int[]{
                2130969281,
                2130969318
        };
        // Twelve ids, in ascending order like every array here.
        chipAttrs = new int[]{
                2130968669,
                2130968670,
                2130968828,
                2130968829,
                2130968830,
                2130968831,
                2130968832,
                2130969017,
                2130969018,
                2130969023,
                2130969024,
                2130969164
        };
        tertiaryAttrs = new int[]{
                2130969340,
                2130969341,
                2130969342,
                2130969344,
                2130969345
        };
        dialogAttrs = new int[]{
                2130969337,
                2130969338,
                2130969339,
                2130969343,
                2130969346,
                2130969347
        };
    }
}
