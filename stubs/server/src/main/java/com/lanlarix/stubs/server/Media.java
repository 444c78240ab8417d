// Replacement for the channel API server: a stand-in for testing, not the real server.
// Placeholder media it serves from its own /media/ URLs: sine-tone WAVs, solid-colour PNGs,
// a small PDF and EPUB made in code, and a short plain-colour MP4 shipped in the jar.
package com.lanlarix.stubs.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

final class Media {
    static final int AUDIO_SECONDS = 5;
    private static final int SAMPLE_RATE = 22050;

    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();
    private final byte[] video;

    Media() {
        try (InputStream in = Media.class.getResourceAsStream("/media/placeholder.mp4")) {
            if (in == null) throw new IllegalStateException("media/placeholder.mp4 missing from the jar");
            video = in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    byte[] video() {
        return video;
    }

    /** A few seconds of a sine tone; the pitch depends on the content id so tracks differ. */
    byte[] audio(long contentId) {
        return cache.computeIfAbsent("wav:" + contentId, k -> wav(330.0 + 55.0 * (contentId % 7)));
    }

    private static byte[] wav(double frequency) {
        int samples = SAMPLE_RATE * AUDIO_SECONDS;
        int dataLen = samples * 2;
        byte[] out = new byte[44 + dataLen];
        writeAscii(out, 0, "RIFF");
        writeLe(out, 4, 36 + dataLen, 4);
        writeAscii(out, 8, "WAVE");
        writeAscii(out, 12, "fmt ");
        writeLe(out, 16, 16, 4);          // PCM header size
        writeLe(out, 20, 1, 2);           // PCM
        writeLe(out, 22, 1, 2);           // mono
        writeLe(out, 24, SAMPLE_RATE, 4);
        writeLe(out, 28, SAMPLE_RATE * 2, 4);
        writeLe(out, 32, 2, 2);           // block align
        writeLe(out, 34, 16, 2);          // bits per sample
        writeAscii(out, 36, "data");
        writeLe(out, 40, dataLen, 4);
        int fade = SAMPLE_RATE / 20;
        for (int i = 0; i < samples; i++) {
            double envelope = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
            short v = (short) (Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * 9000 * envelope);
            writeLe(out, 44 + i * 2, v, 2);
        }
        return out;
    }

    /** A solid-colour PNG; hex is RRGGBB. */
    byte[] png(String hex, int width, int height) {
        int w = Math.max(1, Math.min(width, 2048));
        int h = Math.max(1, Math.min(height, 2048));
        return cache.computeIfAbsent("png:" + hex + ":" + w + "x" + h, k -> {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(Integer.parseInt(hex, 16)).getRGB();
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", bos);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return bos.toByteArray();
        });
    }

    /** The attachment's file: a one-page text PDF or a one-chapter EPUB. */
    byte[] attachment(long id, String extension, String heading) {
        return cache.computeIfAbsent("att:" + id, k ->
                "epub".equalsIgnoreCase(extension) ? epub(heading) : pdf(heading));
    }

    private static byte[] pdf(String heading) {
        String text = "BT /F1 20 Tf 72 760 Td (" + pdfEscape(heading) + ") Tj ET\n"
                + "BT /F1 12 Tf 72 730 Td (Placeholder document served by the replacement API server.) Tj ET\n"
                + "BT /F1 12 Tf 72 712 Td (Motivational Skills) Tj ET\n";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + text.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "endstream",
            "<< /Title (" + pdfEscape(heading) + ") /Producer (api-server stand-in) >>",
        };
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.toString().getBytes(StandardCharsets.ISO_8859_1).length;
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R /Info 6 0 R >>\n")
                .append("startxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfEscape(String s) {
        return s.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static byte[] epub(String heading) {
        String title = xmlEscape(heading);
        String id = "urn:uuid:" + java.util.UUID.nameUUIDFromBytes(heading.getBytes(StandardCharsets.UTF_8));
        String container = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">\n"
                + "  <rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles>\n"
                + "</container>\n";
        String opf = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\" unique-identifier=\"bookid\">\n"
                + "  <metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">\n"
                + "    <dc:identifier id=\"bookid\">" + id + "</dc:identifier>\n"
                + "    <dc:title>" + title + "</dc:title>\n"
                + "    <dc:creator>Motivational Skills</dc:creator>\n"
                + "    <dc:language>en</dc:language>\n"
                + "    <meta property=\"dcterms:modified\">2024-01-01T00:00:00Z</meta>\n"
                + "  </metadata>\n"
                + "  <manifest>\n"
                + "    <item id=\"nav\" href=\"nav.xhtml\" media-type=\"application/xhtml+xml\" properties=\"nav\"/>\n"
                + "    <item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>\n"
                + "    <item id=\"ch1\" href=\"chapter1.xhtml\" media-type=\"application/xhtml+xml\"/>\n"
                + "    <item id=\"ch2\" href=\"chapter2.xhtml\" media-type=\"application/xhtml+xml\"/>\n"
                + "  </manifest>\n"
                + "  <spine toc=\"ncx\"><itemref idref=\"ch1\"/><itemref idref=\"ch2\"/></spine>\n"
                + "</package>\n";
        String nav = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:epub=\"http://www.idpf.org/2007/ops\"><head><title>" + title + "</title></head>\n"
                + "<body><nav epub:type=\"toc\"><ol><li><a href=\"chapter1.xhtml\">Getting started</a></li>"
                + "<li><a href=\"chapter2.xhtml\">Keeping going</a></li></ol></nav></body></html>\n";
        String ncx = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><head><meta name=\"dtb:uid\" content=\"" + id + "\"/></head>\n"
                + "<docTitle><text>" + title + "</text></docTitle><navMap>\n"
                + "<navPoint id=\"n1\" playOrder=\"1\"><navLabel><text>Getting started</text></navLabel><content src=\"chapter1.xhtml\"/></navPoint>\n"
                + "<navPoint id=\"n2\" playOrder=\"2\"><navLabel><text>Keeping going</text></navLabel><content src=\"chapter2.xhtml\"/></navPoint>\n"
                + "</navMap></ncx>\n";
        return zip(new String[][] {
            {"META-INF/container.xml", container},
            {"OEBPS/content.opf", opf},
            {"OEBPS/nav.xhtml", nav},
            {"OEBPS/toc.ncx", ncx},
            {"OEBPS/chapter1.xhtml", chapter(title, "Getting started",
                    "Pick one small habit. Do it at the same time every day.")},
            {"OEBPS/chapter2.xhtml", chapter(title, "Keeping going",
                    "Track the streak, forgive the misses, and start again the next day.")},
        });
    }

    private static String chapter(String book, String heading, String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + book + "</title></head>\n"
                + "<body><h1>" + heading + "</h1><p>" + body + "</p></body></html>\n";
    }

    private static byte[] zip(String[][] files) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bos)) {
            // The mimetype entry comes first and uncompressed, as the EPUB container requires.
            byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry first = new ZipEntry("mimetype");
            first.setMethod(ZipEntry.STORED);
            first.setSize(mimetype.length);
            first.setCompressedSize(mimetype.length);
            CRC32 crc = new CRC32();
            crc.update(mimetype);
            first.setCrc(crc.getValue());
            zos.putNextEntry(first);
            zos.write(mimetype);
            zos.closeEntry();
            for (String[] f : files) {
                zos.putNextEntry(new ZipEntry(f[0]));
                zos.write(f[1].getBytes(StandardCharsets.UTF_8));
                zos.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bos.toByteArray();
    }

    static String xmlEscape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void writeAscii(byte[] b, int off, String s) {
        for (int i = 0; i < s.length(); i++) b[off + i] = (byte) s.charAt(i);
    }

    private static void writeLe(byte[] b, int off, int v, int len) {
        for (int i = 0; i < len; i++) b[off + i] = (byte) (v >> (8 * i));
    }
}
