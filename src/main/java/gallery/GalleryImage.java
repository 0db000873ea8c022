package gallery;

/** One image of the device's gallery index (MyUniAppLoaders). */
public class GalleryImage {
    public String path;
    public String bucketName;
    public int selectionCount;
}
