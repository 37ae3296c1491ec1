package tsi.file.webdav.slide;

/**
 * A file of the slide repository, as seen by a WebDAV client.
 */
public abstract class AbstractSlideClientFile {
}
