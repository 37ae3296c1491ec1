package tsi.sdk.props;

import com.bralatix.sdk.Context;
import com.bralatix.sdk.TractionRuntimeException;
import com.bralatix.sdk.admin.PrincipalEncodingParts;
import com.bralatix.sdk.props.ComplexProperty;
import com.bralatix.sdk.props.GetProperty;
import com.bralatix.sdk.props.GetPutProperty;
import com.bralatix.sdk.props.MapPropertyStore;
import com.bralatix.sdk.props.NativeTypeConversion;
import com.bralatix.sdk.props.SimpleProperties;
import com.bralatix.sdk.util.Dimensions;
import com.bralatix.sdk.util.IconFile;
import com.bralatix.sdk.util.ProfilePictureFile;
import com.bralatix.sdk.util.log.Debug;
import com.bralatix.sdk.view.ProfilePicture;

import core.traction.Engine;
import core.traction.journal.admin.EntityProfilePictureManager;
import core.traction.journal.admin.ProfilePictureManager;
import core.traction.journal.atom.User_;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import tsi.auth.AuthProvider;
import tsi.file.HardCodedDefaultProfilePictureData;
import tsi.sdk.admin.principal.Principal_;

/**
 * The persistable data model for a profile picture belonging to a user, a principal or a default.
 */
public final class ProfilePictureProperty implements ComplexProperty {

  // Property names used to identify the component values in the namespace
  public static final String PROP_VERSION ="version";
  public static final String PROP_WIDTH   ="width";
  public static final String PROP_HEIGHT  ="height";
  public static final String PROP_SIZE="size";
  public static final String PROP_FILENAME="filename";
  public static final String PROP_MIMETYPE="mimetype";

  /**
   * Stores the ordinal of the {@link ProfilePicture.OwnershipScope}, which controls where the actual
   * picture data is retrieved from.
   *
   * @see ProfilePicture.OwnershipScope
   */
  public static final String PROP_PATHTYPE="pathtype";
  public static final String PROP_EXTERNAL_DIRECTORY="ext_directory";

  /**
   * Key format: the ownership scope ordinal, a dash, then the file name.
   */
  private static final Pattern PICTURE_KEY = Pattern.compile("^([012])-(.+)$");

  // -----------------------------------------------------------------------------------------------
  // Factory Methods
  // -----------------------------------------------------------------------------------------------

  /**
   * Creates a new {@link ProfilePictureProperty} instance. The new instance is not automatically
   * {@link ProfilePictureProperty#saveInstance(GetPutProperty) persisted}.
   *
   * @param user The user that owns the profile picture.
   * @param originalVersion The stored picture whose original version is described.
   *
   * @return A new {@link ProfilePictureProperty} instance.
   * @throws IOException If an I/O error occurs locating the uploaded file.
   * @see Factory from existing data: {@link #createAndLoadInstance(User_, GetProperty)}.
   */
  public static final ProfilePictureProperty createInstance(final User_ user,
                                final ProfilePictureManager.StoredPicture originalVersion)
    throws IOException
  {
    Objects.requireNonNull(user, "User");
    Objects.requireNonNull(originalVersion, "StoredPicture");

    // All picture values come from the original version of the stored picture.
    final ProfilePictureFile savedFile = originalVersion.getVersion(ProfilePicture.DisplayType.ORIGINAL);
    final ProfilePictureProperty ret = new ProfilePictureProperty(user.getId(), null);
    // The version ID is the wall-clock time in milliseconds at creation.
    ret.versionId = System.currentTimeMillis();
    ret.dimensions = savedFile.getOriginalDimensions();
    ret.byteSize = savedFile.getByteSize();
    ret.fileName = savedFile.getFilename();
    ret.mimeType = savedFile.getContentType();
    ret.scope = ProfilePicture.OwnershipScope.USER;
    return ret;
  }

  /**
   * Factory method to initialize an instance from data previously persisted to a
   * {@link GetProperty}.
   *
   * @param user The user associated with the profile picture in namespace.
   * @param namespace The component values persisted for the profile picture.
   *
   * @return A loaded {@link ProfilePictureProperty} instance.
   *
   * @see #loadInstance(GetProperty).
   */
  public static final ProfilePictureProperty createAndLoadInstance(final User_ user, final GetProperty namespace) {
    Objects.requireNonNull(user, "User");
    return createAndLoadInstance(user.getId(), namespace);
  }

  /**
   * Factory method to initialize an instance from data previously persisted to a
   * {@link GetProperty}, associating the profile picture with the specified user ID.
   *
   * @param uid The ID of the user to whom the profile picture belongs.
   * @param namespace The component values persisted for the profile picture.
   *
   * @return A loaded {@link ProfilePictureProperty} instance.
   *
   * @see #loadInstance(GetProperty)
   */
  public static final ProfilePictureProperty createAndLoadInstance(final int uid, final GetProperty namespace) {
    Objects.requireNonNull(namespace, "GetProperty");
    final ProfilePictureProperty ret = new ProfilePictureProperty(uid, null);
    // The load result is ignored, so the returned instance may fail isValid().
    ret.loadInstance(namespace);
    return ret;
  }

  public static final ProfilePictureProperty createAndLoadInstance(final int uid, final String encoded)
    {
      // A blank or null string yields null rather than an empty instance.
      if (StringUtils.isBlank(encoded)) {
        return null;
      }
    final ProfilePictureProperty ret = new ProfilePictureProperty(uid, null);
    // The load result is ignored here too; the instance may fail isValid().
    ret.loadInstance(encoded);
    return ret;
  }
  /**
   * Creates a pre-populated instance that can be {@link #saveInstance(GetPutProperty) persisted}
   * for an external principal.
   *
   * @param encodingParts The encoded identity of the principal associated with the profile picture.
   * @param originalVersion The stored picture whose original version is described.
   *
   * @return A new {@link ProfilePictureProperty} instance.
   * @throws IOException If an I/O error occurs locating the uploaded file.
   */
  public static final ProfilePictureProperty createInstanceForExternalPrincipal(
    final PrincipalEncodingParts encodingParts,
    final ProfilePictureManager.StoredPicture originalVersion)
    throws IOException
  {

    final ProfilePictureFile savedFile = originalVersion.getVersion(ProfilePicture.DisplayType.ORIGINAL);
    // A principal picture has no user ID; getUser() returns null for this scope.
    final ProfilePictureProperty ret = new ProfilePictureProperty(-1, encodingParts);
    ret.versionId = System.currentTimeMillis();
    ret.dimensions = savedFile.getOriginalDimensions();
    ret.byteSize = savedFile.getByteSize();
    ret.fileName = savedFile.getFilename();
    ret.mimeType = savedFile.getContentType();
    ret.scope = ProfilePicture.OwnershipScope.PRINCIPAL;
    // saveInstance writes ext_directory only while this flag is true.
    ret.fromExtDirectory = true;
    return ret;
  }

  /**
   * Creates an instance loaded from a setting's {@link GetProperty} store for editing.
   *
   * @param user The owner of the profile picture referenced in <code>settingStore</code>, or null.
   * @param settingStore The actual store for the persisted setting being edited.
   *
   * @return A pre-populated data object.
   */
  public static final ProfilePictureProperty createInstanceForSettingEditor(
    final User_ user,
    final GetProperty settingStore)
  {
    final ProfilePictureProperty ret;
    if (user == null) {
      // Without a user the setting store is read directly; with one, its locals are read.
      ret = createAndLoadInstance(-1, settingStore);
    } else {
      ret = createAndLoadInstance(user.getId(), settingStore.getLocals());
    }
    return ret;
  }

  /**
   * Creates an instance from a profile picture key read from a setting.
   *
   * @param user The owner of the profile picture, or null.
   * @param context The context whose current date becomes the version ID.
   * @param profilePictureKey The key associated with the profile picture property that was read from
   *        a {@link GetProperty} store.
   *
   * @return A pre-populated data object.
   */
  public static final ProfilePictureProperty createInstanceForSettingProcessor(final User_ user,
                                                                               final Context context,
                                                                               String profilePictureKey)
  {
    // The owner must be fixed before loadFromKey, which resolves a user-scope file through
    // getUser() and userId.
    final ProfilePictureProperty ret;
    if (user == null) {
      ret = new ProfilePictureProperty(-1, null);
    } else {
      ret = new ProfilePictureProperty(user.getId(), null);
    }

    // A null key throws NullPointerException; a key that fails to match or resolve leaves the
    // instance partly loaded, and the result is not checked.
    ret.loadFromKey(profilePictureKey);
    // The version comes from the context's current date, never from the key or the file.
    ret.versionId = context.getTodaysDate().getTime();

    return ret;
  }

  /**
   * Factory method to initialize an instance from data previously persisted to a
   * {@link GetProperty}.
   *
   * @param identity The encoded identity of the principal associated with the profile picture in namespace.
   * @param namespace The component values persisted for the profile picture.
   *
   * @return A loaded {@link ProfilePictureProperty} instance.
   *
   * @see #loadInstance(GetProperty).
   */
  public static final ProfilePictureProperty createAndLoadInstance(
    final PrincipalEncodingParts identity,
    final GetProperty namespace)
  {
    Objects.requireNonNull(identity, "PrincipalEncodingParts");
    final ProfilePictureProperty ret = new ProfilePictureProperty(-1, identity);
    ret.loadInstance(namespace);
    // Forced after loading, so a stored pathtype never changes the scope of a principal's picture.
    ret.scope = ProfilePicture.OwnershipScope.PRINCIPAL;
    return ret;
  }

  // ----
  // Static Utilities

  private static final EntityProfilePictureManager<? extends User_> getVisitorProfilePictureManager() {
    return Engine.atoms.getVisitorUser().getProfilePictureManager();
  }

  // -----------------------------------------------------------------------------------------------
  // Instance Members
  // -----------------------------------------------------------------------------------------------

  private volatile long versionId;
  private volatile Dimensions<Integer> dimensions;
  private volatile long byteSize;
  private volatile String fileName;
  private volatile String mimeType ;
  private volatile ProfilePicture.OwnershipScope scope;
  private volatile boolean fromExtDirectory =false;

  private final int userId;
  private final PrincipalEncodingParts encodingParts;
  /**
   * scope stays null until a load; getUser(), getPrincipal() and getStoredPicture() switch on it
   * and throw NullPointerException until then.
   */
  public ProfilePictureProperty() {this(-1, null);}
  private ProfilePictureProperty(final int uid, final PrincipalEncodingParts encodedPrincipalId)
  {
    this.userId = uid;
    this.encodingParts = encodedPrincipalId;
  }

  @Override
  public final String toString() {
    final StringBuilder ret = new StringBuilder();
    ret.append(getClass().getSimpleName());
    ret.append(":{");
    ret.append(scope).append(",");
    ret.append(fileName == null ? "(no file)" : fileName);
    ret.append(",").append(versionId);
    ret.append(",").append(byteSize).append('b').append(',');
    ret.append(mimeType).append(" (");
    // Dimensions are printed only for a valid instance.
    if (isValid()) {
      ret.append(dimensions);
    } else {
      ret.append("INVALID");
    }
    ret.append(")}");
    return ret.toString();
  }

  @Override
  public final boolean equals(final Object other) {
    if (!(other instanceof ProfilePictureProperty)) {
      return false;
    }

    final ProfilePictureProperty otherProp = (ProfilePictureProperty) other;
    // userId, encodingParts and fromExtDirectory are left out, so pictures of different owners
    // with equal values compare equal.
    if (   this.versionId != otherProp.versionId
        || !Objects.equals(this.dimensions, otherProp.dimensions)
        || this.byteSize != otherProp.byteSize
        || !Objects.equals(this.fileName, otherProp.fileName)
        || !Objects.equals(this.mimeType, otherProp.mimeType)
        || !Objects.equals(this.scope, otherProp.scope)
    ) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Must hash exactly the fields that equals compares.
    return Objects.hash(versionId,
                        dimensions,
                        byteSize,
                        fileName,
                        mimeType,
                        scope);
  }

  /**
   * Gets the ID of the user associated with this property.
   *
   * @return The ID of the user associated with this property, or -1 if none.
   */
  public final int getUserId() {return userId;}

  /**
   * Gets the user associated with this property.
   *
   * @return The user with {@link #getUserId()} for the user scope, <tt>null</tt> for the principal
   *         scope, otherwise the visitor user.
   */
  public final User_ getUser() {
    // Every scope other than USER and PRINCIPAL, including both default scopes, maps to the
    // visitor user.
    switch (scope) {
      case USER:
        return Engine.atoms.getUser(userId);

      case PRINCIPAL:
        return null;

      default:
        return Engine.atoms.getVisitorUser();
    }
  }

  public final Principal_ getPrincipal() {
    // Only the principal scope with encoding parts yields a principal; each call asks the default
    // user directory to create one from the encoding.
    switch (scope) {
      case PRINCIPAL:
        if (encodingParts == null) return null;
        return (Principal_)AuthProvider.getDefaultUserDirectoryForPrincipalCreation().
          createPrincipal(encodingParts.getEncoding());
      default:
        return null;
    }
  }

  /**
   * Gets the filename for the picture associated with this object.
   *
   * @return The filename for the picture associated with this object, or <tt>null</tt> if not set.
   *
   * @see #getStoredPicture()
   */
  public final String getFileName() {return fileName;}

  /**
   * Reads nested component values from <code>namespace</code> to initialize the value of this
   * record instance.
   *
   * @param namespace The location to grab data from.
   * @return <code>true</code> if the load succeeded; otherwise, <code>false</code>.
   */
  @Override
  public final boolean loadInstance(GetProperty namespace) {
    // The whole record is one encoded string under the null property name, as saveInstance writes
    // it.
    return loadInstance(namespace.getProperty(null));
  }

  /**
   * Loads this object from an encoded string of name value pairs, as decoded by
   * {@link NativeTypeConversion#string2map(String, java.util.Map)}.
   *
   * @param encodedValue An encoded string representing the property values for this object.
   *
   * @return <tt>true</tt> if the component values were successfully extracted and are valid;
   *         otherwise, <tt>false</tt>.
   */
  public final boolean loadInstance(String encodedValue) {
    HashMap<String, String> components = new HashMap<String, String>();
    // If decoding fails, no field is changed.
    if (!NativeTypeConversion.string2map(encodedValue, components)) {
      return false;
    }

    final MapPropertyStore namespace = new MapPropertyStore("Profile Picture", components);
    // Missing values read as version 0 and width, height and size -1, which makes the instance
    // invalid.
    this.versionId = SimpleProperties.loadLong  (namespace, PROP_VERSION,  0L);
    this.dimensions = Dimensions.getInstanceInPixels(SimpleProperties.loadInt(namespace, PROP_WIDTH,   -1),
                                                     SimpleProperties.loadInt(namespace, PROP_HEIGHT,  -1));
    this.byteSize = SimpleProperties.loadLong(namespace, PROP_SIZE, -1L);
    this.fileName = SimpleProperties.loadString(namespace, PROP_FILENAME);
    this.mimeType = SimpleProperties.loadString(namespace, PROP_MIMETYPE);

    // A missing pathtype keeps the current scope; if there is none, -1 is passed to fromOrdinal.
    final int currentValue = scope == null ? -1 : scope.ordinal();
    this.scope = ProfilePicture.OwnershipScope.fromOrdinal(SimpleProperties.loadInt(namespace,
                                                                     PROP_PATHTYPE,
                                                                     currentValue));
    // A missing flag reads as false, matching saveInstance, which omits it when false.
    this.fromExtDirectory =SimpleProperties.loadBoolean(namespace, PROP_EXTERNAL_DIRECTORY,false);
    // Fields stay assigned even when invalid; a false result does not undo the load.
    if (!isValid()) {
     return false; 
    }
    
    return true;
  }

  /**
   * Similar to {@link #loadInstance(String)}, but uses a simplified key of the form
   * <code>&lt;scope ordinal&gt;-&lt;file name&gt;</code>. The remaining values are read from the
   * stored picture file.
   *
   * @param pictureKey A key identifying the picture.
   *
   * @return <tt>true</tt> if the component values were successfully resolved and are valid;
   *         otherwise, <tt>false</tt>.
   */
  public final boolean loadFromKey(final String pictureKey) {
    // A null key throws NullPointerException; a key that does not match returns false with nothing
    // changed.
    final Matcher m = PICTURE_KEY.matcher(pictureKey);
    if (!m.matches()) {
      return false;
    }

    this.scope=ProfilePicture.OwnershipScope.
      fromOrdinal(NativeTypeConversion.stringToInt(m.group(1), 0));
     // Scope and file name must be set before getStoredPicture(), which reads both; they stay set
     // if a later step fails.
     this.fileName = m.group(2);

    // Extract other properties from file instead
    ProfilePictureManager.StoredPicture storedPicture;
    try {
      // A file that cannot be found resolves to the hard-coded default, whose size and type are
      // then kept with the key's file name. An owner that cannot be resolved throws
      // TractionRuntimeException, which is not caught here.
      storedPicture = getStoredPicture();
    } catch (IOException e) {
      Debug.logWarning(Debug.user, e,
        "Couldn't resolve a profile picture referenced by ProfilePictureProperty key spec " + pictureKey);
      return false;
    }

    if (storedPicture == null) {
      return false;
    }
    IconFile originalVersion;
    try {
      originalVersion = storedPicture.getVersion(ProfilePicture.DisplayType.ORIGINAL);
    } catch (IOException e) {
      Debug.logWarning(Debug.user, e,
                       "Failed to load the icon file for the original version of " + storedPicture + " referenced by the ProfilePictureProperty key spec " +pictureKey);
      return false;
    }
    // Only dimensions, size and type come from the file; the version ID is left unchanged.
    this.dimensions = originalVersion.getOriginalDimensions();
    this.byteSize = originalVersion.getByteSize();
    this.mimeType = originalVersion.getContentType();

    if (!isValid()) {
      return false;
    }
     return true;
  }

  public final boolean isValid() {
    // Scope and version ID are not checked, so a valid instance can still have a null scope.
    if (   this.dimensions == null
        || this.dimensions.getWidth() <= 0
        || this.dimensions.getHeight() <= 0
        || this.byteSize <= 0
        || this.fileName == null
        || this.mimeType == null
    ) {
      return false;
    }
    return true;
  }

  /**
   * Persists this property's nested component values to a {@link GetPutProperty} store.
   *
   * @param namespace The location to store the property.
   */
  @Override
  public final void saveInstance(GetPutProperty namespace) {

    // Components are gathered in a private map and written as one encoded string under the null
    // name.
    final HashMap<String, String> objectProperties = new HashMap<String, String>();
    final MapPropertyStore properties = new MapPropertyStore("Profile Picture", objectProperties);

    SimpleProperties.saveLong(properties, PROP_VERSION, versionId);
    // Dimensions and scope must be set; an instance that was never created or loaded throws
    // NullPointerException here.
    SimpleProperties.saveInt(properties, PROP_WIDTH, dimensions.getWidth());
    SimpleProperties.saveInt(properties, PROP_HEIGHT, dimensions.getHeight());
    SimpleProperties.saveLong(properties, PROP_SIZE, byteSize);
    SimpleProperties.saveString(properties, PROP_FILENAME, fileName);
    SimpleProperties.saveString(properties, PROP_MIMETYPE, mimeType);

    SimpleProperties.saveInt(properties, PROP_PATHTYPE, this.scope.ordinal());
    // The flag is written only when true; loadInstance reads its absence as false.
    if(fromExtDirectory){
      SimpleProperties.saveBoolean(properties, PROP_EXTERNAL_DIRECTORY, true);
    }else {
      properties.removeProperty(PROP_EXTERNAL_DIRECTORY);
      }

    final String encodedValue = NativeTypeConversion.map2string(objectProperties, false);
    SimpleProperties.saveString(namespace, null, encodedValue);
  }
  
  /**
   * Resolves the stored picture for this property according to its
   * {@link #getOwnershipScope() ownership scope}, falling back to the hard-coded default picture
   * when the file cannot be found.
   *
   * @return The stored picture associated with this property.
   * @throws IOException If the picture cannot be accessed.
   */
  public final ProfilePictureManager.StoredPicture getStoredPicture() throws IOException {
    // A lookup that finds no file logs a warning and falls back to the hard-coded default instead
    // of returning null; the NullPointerException is only logged, never thrown.
    switch (getOwnershipScope()) {
      case PRINCIPAL: {
        final ProfilePictureManager.StoredPicture ret =
          getPrincipalProfilePictureManager().getPicture(getFileName());
        if (ret == null) {
          Debug.logWarning(Debug.user,
                           new NullPointerException("StoredPicture"),
                           "Failed to load user supplied profile picture file for " + this);
          return HardCodedDefaultProfilePictureData.getInstance();
        }
        return ret;
      }
      // Needs neither a file name nor an owner.
      case HARD_CODED_DEFAULT:
        return HardCodedDefaultProfilePictureData.getInstance();
      case CUSTOM_DEFAULT: {
        // Custom default pictures are stored with the visitor user's pictures.
        final ProfilePictureManager.StoredPicture ret =
          getVisitorProfilePictureManager().getPicture(getFileName());
        if (ret == null) {
          Debug.logWarning(Debug.user,
                           new NullPointerException("StoredPicture"),
                           "Failed to load user-selected custom default profile picture file for " + this);
          return HardCodedDefaultProfilePictureData.getInstance();
        }
        return ret;
      }
      default: {
        // getUserProfilePictureManager() throws when getUser() gives null, as for a user ID with
        // no user.
        final ProfilePictureManager.StoredPicture ret = getUserProfilePictureManager()
                                                          .getPicture(getFileName());
        if (ret == null) {
          Debug.logWarning(Debug.user,
                           new NullPointerException("StoredPicture"),
                           "Failed to load user supplied profile picture file for " + this);
          return HardCodedDefaultProfilePictureData.getInstance();
        }
        return ret;
      }
    }
  }

  /**
   * Gets a specific version of this profile picture from its {@link #getStoredPicture() stored
   * picture}.
   *
   * @param version The desired version of the profile picture.
   * @return A file handle for the specified version of this image.
   * @throws IOException If the image cannot be accessed for any reason.
   */
  public final ProfilePictureFile getVersion(ProfilePicture.DisplayType version) throws IOException {
    // Falls back like getStoredPicture(), so a missing file yields a version of the hard-coded
    // default.
    return getStoredPicture().getVersion(version);
  }

  /**
   * Creates a new instance by copying the values from this object and using <code>versionId</code>
   * in the new instance.
   *
   * @param versionId The version ID for the copy.
   *
   * @return A new instance containing the same property values as this object; but, with
   *         a new <code>versionId</code>.
   */
  public final ProfilePictureProperty withNewVersionId(final long versionId) {
    // The receiver itself is left unchanged.
    final ProfilePictureProperty ret = getCopy();
    ret.versionId = versionId;
    return ret;
  }

  /**
   * @see #loadInstance(GetProperty): Loaded originally from {@link #PROP_PATHTYPE}.
   * @see ProfilePicture.OwnershipScope
   * @see #getUser()
   */
  public final ProfilePicture.OwnershipScope getOwnershipScope() {
    return scope;
  }

  /**
   * @see #loadInstance(GetProperty): Loaded originally from {@link #PROP_VERSION}.
   */
  public final long getVersionId() {return versionId;}

  /**
   * @see #loadInstance(GetProperty): Loaded originally from {@link #PROP_WIDTH} and
   *   {@link #PROP_HEIGHT}.
   */
  public final Dimensions<Integer> getDimensions() {return dimensions;}

  /**
   * @return A copy of this property with the same user, principal and picture values.
   */
  public final ProfilePictureProperty getCopy() {
    // The copy keeps the owner, so it resolves to the same stored picture.
    final ProfilePictureProperty ret = new ProfilePictureProperty(this.userId, encodingParts);
    ret.versionId = this.versionId;
    ret.dimensions = this.dimensions;
    ret.byteSize = this.byteSize;
    ret.fileName = this.fileName;
    ret.mimeType = this.mimeType;
    ret.scope = this.scope;
    ret.fromExtDirectory = this.fromExtDirectory;
    return ret;
  }

  // -----------------------------------------------------------------------------------------------
  // Private Utilities
  // -----------------------------------------------------------------------------------------------

  private final EntityProfilePictureManager<? extends User_> getUserProfilePictureManager() {
      // Throws instead of returning null, so a picture without a user owner fails at lookup.
      final User_ propUser = this.getUser();
      if (propUser == null) {
        throw new TractionRuntimeException("This profile picture does not belong to a user.");
      }

      return propUser.getProfilePictureManager();
    }

    private final EntityProfilePictureManager<? extends Principal_> getPrincipalProfilePictureManager() {
      // getPrincipal() gives null when encoding parts are missing, which ends here in the same
      // exception.
      final Principal_ principal =  getPrincipal();
      if (principal == null) {
        throw new TractionRuntimeException("This profile picture does not belong to a principal.");
      }

      return principal.getProfilePictureManager();
    }
  }
