package core.traction.journal.admin;

import com.bralatix.sdk.util.ProfilePictureFile;
import com.bralatix.sdk.view.ProfilePicture;

import java.io.IOException;

/**
 * Manages the profile pictures of the users of type U.
 */
public interface ProfilePictureManager<U> {

    /**
     * A stored profile picture, with a file for each version of it.
     */
    public interface StoredPicture {

        public ProfilePictureFile getVersion(ProfilePicture.DisplayType version) throws IOException;

    }

}
