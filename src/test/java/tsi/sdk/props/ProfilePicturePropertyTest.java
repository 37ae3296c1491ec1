/*
 * Checks a profile picture property against a temporary journal that each test opens afresh and
 * closes afterwards, with user 1 owning a 3×2 PNG. One test saves a property to a map-backed
 * store, loads it back and derives an external-principal copy from it. The other builds properties
 * from setting keys and checks that a missing file falls back to the default picture.
 */
package tsi.sdk.props;

import static org.junit.jupiter.api.Assertions.*;

import com.bralatix.sdk.admin.PrincipalEncodingParts;
import com.bralatix.sdk.props.MapPropertyStore;
import com.bralatix.sdk.util.Dimensions;
import com.bralatix.sdk.view.ProfilePicture;

import core.traction.Engine;
import core.traction.journal.atom.User_;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.Date;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tsi.file.HardCodedDefaultProfilePictureData;
import tsi.sdk.Context_;
import tsi.sdk.TestJournal;

class ProfilePicturePropertyTest {

    @TempDir
    Path dir;

    private User_ ann;
    private File face;

    @BeforeEach
    void journalWithAPicture() throws Exception {
        TestJournal.open(dir.toFile());
        ann = Engine.atoms.getUser(1);
        // The picture sits where the user's picture manager finds it, since the first test looks
        // it up by the bare name face.png.
        face = dir.resolve("journal/pictures/1/face.png").toFile();
        face.getParentFile().mkdirs();
        // The odd 3×2 size lets the dimension check tell width from height.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", face);
    }

    @AfterEach
    void close() throws Exception {
        TestJournal.close();
    }

    @Test
    void saveAndLoadRoundTrip() throws Exception {
        ProfilePictureProperty p = ProfilePictureProperty.createInstance(ann,
            ann.getProfilePictureManager().getPicture("face.png"));
        assertEquals(Dimensions.getInstanceInPixels(3, 2), p.getDimensions());
        MapPropertyStore store = new MapPropertyStore("setting", new HashMap<>());
        p.saveInstance(store);
        ProfilePictureProperty loaded = ProfilePictureProperty.createAndLoadInstance(ann, store);
        // Loading from the saved store must yield an equal property, so saveInstance has to write
        // every field that equality compares.
        assertEquals(p, loaded);
        assertTrue(loaded.isValid());
        assertEquals(ann, loaded.getUser());
        assertEquals("image/png", loaded.getVersion(ProfilePicture.DisplayType.ORIGINAL).getContentType());
        ProfilePictureProperty ext = ProfilePictureProperty.createInstanceForExternalPrincipal(new PrincipalEncodingParts("ann"),
            p.getStoredPicture());
        // The external copy shares the stored picture, so its original version's byte size must
        // equal the file's length on disk.
        assertEquals(face.length(), ext.getStoredPicture().getVersion(ProfilePicture.DisplayType.ORIGINAL).getByteSize());
        MapPropertyStore copy = new MapPropertyStore("copy", new HashMap<>());
        ext.withNewVersionId(5).saveInstance(copy);
        // Saving the copy, with version id 5, must write the external-directory property name into
        // the store.
        assertTrue(copy.getProperty(null).contains(ProfilePictureProperty.PROP_EXTERNAL_DIRECTORY));

        // loadInstance returns false on incomplete encodings: a lone key, and width with height
        // but nothing else.
        assertFalse(new ProfilePictureProperty().loadInstance("width"));
        assertFalse(new ProfilePictureProperty().loadInstance("width=3&height=2"));
    }

    @Test
    void loadFromKeyReadsTheStoredPictureOrTheDefault() throws Exception {
        // The stub fixes the user and the date at 1234 ms, so the version id asserted below is
        // predictable.
        Context_ context = new Context_() {
            @Override
            public User_ user() {
                return ann;
            }

            @Override
            public Date getTodaysDate() {
                return new Date(1234L);
            }
        };
        ProfilePictureProperty p = ProfilePictureProperty.createInstanceForSettingProcessor(ann, context, "0-face.png");
        assertTrue(p.isValid());
        assertEquals(1234L, p.getVersionId());
        assertEquals(ProfilePicture.OwnershipScope.USER, p.getOwnershipScope());
        assertEquals(face.length(), p.getVersion(ProfilePicture.DisplayType.ORIGINAL).getByteSize());

        // A key whose file does not exist still gives a valid property, holding the shared
        // hard-coded default picture at 64×64.
        ProfilePictureProperty missing = ProfilePictureProperty.createInstanceForSettingProcessor(ann, context, "0-gone.png");
        assertTrue(missing.isValid());
        assertSame(HardCodedDefaultProfilePictureData.getInstance(), missing.getStoredPicture());
        assertEquals(Dimensions.getInstanceInPixels(64, 64), missing.getDimensions());
        // A key with prefix 9 is rejected outright rather than defaulted.
        assertFalse(missing.loadFromKey("9-x.png"));
    }
}
