/*
 * reset copies stubs/data into target/test-data, empties the download folder and points
 * Robolectric's external storage at the storage folder. It also clears MainActivity.appInitData
 * and makes sure the stub server is serving the data copy. write, initData and setInit edit files
 * in that copy, so a test can change what the server answers before it starts a phone. setInit
 * reads init-data.json, puts one key and writes the whole object back.
 */
package com.quavivan.ja.mm.ii;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import server.StubServer;

/**
 * The stub server over a fresh copy of stubs/data, and an empty shared storage, for each test. The
 * storage folder stays the same, since AppConfig reads the download folder once.
 */
public final class Fixture {
    /**
     * Absolute paths keep the data and storage folders fixed regardless of which object resolves
     * them later.
     */
    public static final File DATA = new File("target/test-data").getAbsoluteFile();
    public static final File STORAGE = new File("target/test-storage").getAbsoluteFile();
    public static final File DOWNLOADS = new File(STORAGE, "aorMusic");

    public static void reset() throws IOException {
        // copy overwrites files of the same name but leaves any other file already in DATA where
        // it is.
        copy(new File("stubs/data"), DATA);
        DOWNLOADS.mkdirs();
        for (File file : DOWNLOADS.listFiles()) file.delete();
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE.toPath());
        // A test starts without init data left over from an earlier one in the same JVM.
        MainActivity.appInitData = null;
        try {
            StubServer.start(DATA);
        } catch (BindException alreadyServing) {
            // started by an earlier test, over the same folder
        }
    }

    public static void write(String name, String text) throws IOException {
        Files.write(new File(DATA, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static JsonObject initData() throws IOException {
        return new Gson().fromJson(new String(Files.readAllBytes(new File(DATA, "init-data.json").toPath()),
                StandardCharsets.UTF_8), JsonObject.class);
    }

    public static void setInit(String key, Object value) throws IOException {
        JsonObject data = initData();
        // JsonObject.add replaces an existing key, and toJsonTree turns values such as 11, true or
        // "ko" into JSON primitives.
        data.add(key, new Gson().toJsonTree(value));
        write("init-data.json", data.toString());
    }

    private static void copy(File from, File to) throws IOException {
        to.mkdirs();
        for (File file : from.listFiles()) {
            File target = new File(to, file.getName());
            // Subfolders are copied recursively, creating each target folder first.
            if (file.isDirectory()) copy(file, target);
            else Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
