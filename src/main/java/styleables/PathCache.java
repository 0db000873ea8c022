package styleables;

import java.util.ArrayList;

/** The file paths that the editor's category grid lists. */
public final class PathCache {
    public static ArrayList<String> paths;
}
