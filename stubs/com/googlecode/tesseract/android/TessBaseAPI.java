/*
 * Stand-in for tess-two's TessBaseAPI: its native OCR code can't load on this JVM.
 * It hands the image (the rectangle of it, as a grey PGM) to Debian's tesseract command
 * (packages tesseract-ocr, tesseract-ocr-eng, tesseract-ocr-osd) with the datapath, language,
 * page segmentation mode and variables that were set, and returns what tesseract prints.
 * Debian's English data has no legacy engine (engine mode 0, which OcrInit asks for), so the
 * engine mode is not passed on: tesseract uses the engine the data has.
 */
package com.googlecode.tesseract.android;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TessBaseAPI {

    private String tessdata;
    private String language;
    private int pageSegMode = 6;
    private final Map<String, String> variables = new LinkedHashMap<>();

    private byte[] image;
    private int bpp;
    private int bpl;
    private int left;
    private int top;
    private int width;
    private int height;

    public boolean init(String datapath, String language, int ocrEngineMode) {
        File dir = new File(datapath, "tessdata");
        if (!dir.isDirectory()) {
            throw new IllegalArgumentException("Data path must contain subfolder tessdata!");
        }
        for (String lang : language.split("\\+")) {
            if (!new File(dir, lang + ".traineddata").isFile()) {
                return false;
            }
        }
        this.tessdata = dir.getAbsolutePath();
        this.language = language;
        return true;
    }

    public void setPageSegMode(int mode) {
        pageSegMode = mode;
    }

    /**
     * Always returns true and checks no name here, unlike tess-two, which returns false for a
     * variable Tesseract does not know; each pair is only kept to pass as a -c option.
     */
    public boolean setVariable(String var, String value) {
        variables.put(var, value);
        return true;
    }

    public void setImage(byte[] data, int width, int height, int bpp, int bpl) {
        this.image = data;
        this.bpp = bpp;
        this.bpl = bpl;
        setRectangle(0, 0, width, height);
    }

    public void setRectangle(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public String getUTF8Text() {
        if (tessdata == null || image == null) {
            throw new IllegalStateException("init and setImage first");
        }
        File pgm = null;
        try {
            pgm = File.createTempFile("ocr", ".pgm");
            byte[] grey = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Takes only the first byte of each pixel as its grey level, where tess-two
                    // hands every byte of a multi-byte pixel to Tesseract.
                    grey[y * width + x] = image[(top + y) * bpl + (left + x) * bpp];
                }
            }
            OutputStream out = new FileOutputStream(pgm);
            out.write(("P5\n" + width + " " + height + "\n255\n").getBytes(StandardCharsets.US_ASCII));
            out.write(grey);
            out.close();

            List<String> command = new ArrayList<>();
            command.add("tesseract");
            command.add(pgm.getAbsolutePath());
            command.add("stdout");
            command.add("--tessdata-dir");
            command.add(tessdata);
            command.add("-l");
            command.add(language);
            command.add("--psm");
            command.add(String.valueOf(pageSegMode));
            for (Map.Entry<String, String> variable : variables.entrySet()) {
                command.add("-c");
                command.add(variable.getKey() + "=" + variable.getValue());
            }
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IllegalStateException("tesseract failed");
            }
            return text;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            if (pgm != null) {
                pgm.delete();
            }
        }
    }

    public void end() {
        image = null;
        tessdata = null;
    }
}
