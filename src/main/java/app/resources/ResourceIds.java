/*
 * A fixed array of four raw resource identifiers.
 */
package app.resources;

public final class ResourceIds {

    public final static int[] iconIds = new int[] {
            2130903228,
            2130903229,
            2130903230,
            2130903231
    };
}
