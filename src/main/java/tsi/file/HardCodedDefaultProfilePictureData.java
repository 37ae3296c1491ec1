/*
 * Serves one image resource, stored next to this class, as the fallback profile picture. It is
 * loaded the first time it is asked for, and that same picture is then returned for every display
 * type through a single shared instance.
 */
package tsi.file;

import com.bralatix.sdk.util.ProfilePictureFile;
import com.bralatix.sdk.view.ProfilePicture;

import core.traction.journal.admin.ProfilePictureManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * The profile picture used when no other can be found: a small blank image shipped as a resource.
 */
public final class HardCodedDefaultProfilePictureData implements ProfilePictureManager.StoredPicture {

    private static final String NAME = "default-profile-picture.png";
    private static final HardCodedDefaultProfilePictureData instance = new HardCodedDefaultProfilePictureData();

    public static HardCodedDefaultProfilePictureData getInstance() {
        return instance;
    }

    /**
     * The field is volatile so that a picture loaded by one thread is seen by the others. Two
     * threads that both find it null may each load the resource, and the last assignment wins.
     */
    private volatile ProfilePictureFile original;

    private HardCodedDefaultProfilePictureData() {
    }

    /**
     * The one image serves every version.
     */
    @Override
    public ProfilePictureFile getVersion(ProfilePicture.DisplayType version) throws IOException {
        if (original == null) {
            try (InputStream in = HardCodedDefaultProfilePictureData.class.getResourceAsStream(NAME)) {
                // getResourceAsStream gives null for a missing resource; that case becomes a
                // FileNotFoundException. Try-with-resources closes the stream in either case.
                if (in == null) {
                    throw new java.io.FileNotFoundException(NAME);
                }
                original = new ProfilePictureFile(NAME, in.readAllBytes());
            }
        }
        return original;
    }

    @Override
    public String toString() {
        return "hard-coded default profile picture";
    }

}
