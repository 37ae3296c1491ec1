package core.traction.journal.admin;

import com.bralatix.sdk.util.ProfilePictureFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The profile pictures of one entity of type E: the files of its pictures folder.
 */
public class EntityProfilePictureManager<E> {

    private final File folder;

    public EntityProfilePictureManager(final File folder) {
        this.folder = folder;
    }

    /**
     * @return The picture stored in the file of that name in the folder, or null if there is none.
     * @throws IOException If the file cannot be read as an image.
     */
    public ProfilePictureManager.StoredPicture getPicture(final String fileName) throws IOException {
        final File file = new File(folder, fileName);
        if (!folder.equals(file.getParentFile()) || !file.isFile()) {
            return null;
        }
        final ProfilePictureFile original = new ProfilePictureFile(fileName, Files.readAllBytes(file.toPath()));
        return version -> original;
    }

}
