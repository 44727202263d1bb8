/*
 * Stand-in for RxGalleryFinal's ImageRadioResultEvent (not served): the one image picked.
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

public class ImageRadioResultEvent {

    private final Image result;

    public ImageRadioResultEvent(Image result) {
        this.result = result;
    }

    public Image getResult() {
        return result;
    }

    /**
     * A picked image: the path of its file.
     */
    public static class Image {

        private final String originalPath;

        public Image(String originalPath) {
            this.originalPath = originalPath;
        }

        public String getOriginalPath() {
            return originalPath;
        }

        @Override
        public String toString() {
            return "Image{" + originalPath + "}";
        }
    }
}
