package tsi.config;

import com.bralatix.sdk.Configuration;
import com.bralatix.sdk.ConfiguredElement;
import com.tractionsoftware.commons.util.CollectionsUtil;

import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigFile extends ConfiguredElement {

    /**
     * The version of the {@link Configuration} to set for this ConfigFile.
     * If {@code baseConfig} has template settings, returns a new Configuration
     * built from them plus the normal metadata properties of
     * {@code baseConfig}; otherwise returns {@code baseConfig} itself.
     */
    private final static Configuration createConfigurationWithTemplateSettings(final Configuration baseConfig) {

        // Null and empty template settings are treated the same: baseConfig is returned unchanged.
        Map<String,String> templateConfigProps = baseConfig.getTemplateSettings();

        if(CollectionsUtil.isNullOrEmpty(templateConfigProps)) {

            return baseConfig;

        } else {

            // copy the template settings, leaving the original Configuration untouched
            templateConfigProps = new LinkedHashMap<String,String>(templateConfigProps);

            SpecialConfigurationProperty.copyNormalMetaDataProperties(baseConfig, templateConfigProps);

            // Keeps the base name and path, so only the property set differs from baseConfig.
            return new Configuration_(
                    baseConfig.getName(),
                    templateConfigProps,
                    baseConfig.getPath());

        }
    }

    @Override
    public final void setConfiguration(final Configuration config) {
        // Every configuration set on this element passes through the template merge first.
        super.setConfiguration(createConfigurationWithTemplateSettings(config));
    }

    /**
     * Always returns false; cfg is not examined and nothing is written to err.
     */
    @Override
    public final boolean validateConfiguration(final Configuration cfg, final PrintWriter err) { return false; }
}
