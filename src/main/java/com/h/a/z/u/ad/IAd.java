package com.h.a.z.u.ad;

public interface IAd {
    /**
     * Where in the game an ad may show; PluginConfig.setSetting maps each to its setting slot.
     */
    enum AD_POS {
        GAME_START,
        GAME_PAUSE,
        GAME_PASSLEVEL,
        GAME_CUSTOM,
        GAME_EXIT
    }

    /**
     * getMode() is the digit stored in the setting string for the mode.
     */
    enum INTERSTITIAL_MODE {
        NONE(0),
        SHOW(1);

        private INTERSTITIAL_MODE(int mode) {
            this.mode = mode;
        }

        private int mode;

        public int getMode() {
            return mode;
        }
    }
}
