// Stand-in for YouZan spiderman's ConfigPref (com.youzan.spiderman, not served by any registry):
// the saved remote cache config, of which CacheFilter reads the ignore lists. A fresh one (no
// config fetched, there being no YouZan config server) ignores nothing.
package com.youzan.spiderman.remote.config;

import java.util.ArrayList;
import java.util.List;

public class ConfigPref {
    private ConfigEntity configEntity = new ConfigEntity();

    public ConfigEntity getConfigEntity() {
        return configEntity;
    }

    public static class ConfigEntity {
        private Config config = new Config();

        public Config getConfig() {
            return config;
        }
    }

    public static class Config {
        private ResourceConfig resourceConfig = new ResourceConfig();

        public ResourceConfig getResourceConfig() {
            return resourceConfig;
        }
    }

    public static class ResourceConfig {
        private List<String> ignoreExtension = new ArrayList<>();
        private List<String> ignoreResource = new ArrayList<>();

        public List<String> getIgnoreExtension() {
            return ignoreExtension;
        }

        public List<String> getIgnoreResource() {
            return ignoreResource;
        }
    }
}
