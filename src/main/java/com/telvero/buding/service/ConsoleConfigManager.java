package com.telvero.buding.service;

import android.content.Context;

import com.google.gson.Gson;
import com.telvero.buding.model.ConsoleConfig;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Face-liveness thresholds read once from assets/console_config.json. The file holds a
 * ConsoleConfig in its own field names. getConfig returns null when the file is missing or does
 * not parse; the caller then skips the face configuration.
 */
public class ConsoleConfigManager {
    private static final String FILE_NAME = "console_config.json";

    private static ConsoleConfigManager instance;

    private ConsoleConfig config;

    private ConsoleConfigManager(Context context) {
        try (InputStream in = context.getAssets().open(FILE_NAME);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            config = new Gson().fromJson(reader, ConsoleConfig.class);
        } catch (Exception e) {
            config = null;
        }
    }

    public static synchronized ConsoleConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsoleConfigManager(context.getApplicationContext());
        }
        return instance;
    }

    public ConsoleConfig getConfig() {
        return config;
    }
}
