/*
 * An empty class, passed to WebErrorClient's constructor.
 */
package app.media.control;

public class WebClientHost {
}
