package tsi.config;

import com.bralatix.sdk.Configuration;
import com.bralatix.sdk.ConfiguredElement;
import com.bralatix.sdk.props.SimpleProperties;

import java.util.Map;

/**
 * Properties that describe a configuration rather than set up its element.
 */
public enum SpecialConfigurationProperty {
    DESCRIPTION(ConfiguredElement.PROP_DESCRIPTION),
    /**
     * The prefix of the template settings: {@code template.KEY=VALUE} sets KEY.
     */
    TEMPLATE("template.");

    public final String key;

    private SpecialConfigurationProperty(final String key) { this.key = key; }

    /**
     * Copies the normal metadata properties of config, all but the template settings, into props.
     */
    public static void copyNormalMetaDataProperties(final Configuration config, final Map<String,String> props) {
        for (final SpecialConfigurationProperty p : values()) {
            final String value = SimpleProperties.loadString(config, p.key);
            if (p != TEMPLATE && value != null) {
                props.put(p.key, value);
            }
        }
    }
}
