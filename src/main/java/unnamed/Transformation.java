/*
 * Turns a Resource into one for a given width and height, named by getId.
 */
package unnamed;

public interface Transformation {

    Resource transform(Resource resource, int width, int height);

    String getId();
}
