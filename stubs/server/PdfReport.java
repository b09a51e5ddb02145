// Stand-in for the REST backend's report mail (GET /api/v1/Pdf/email): writes the patient report
// as a PDF, and the mail that would carry it as an .eml, into an outbox folder.
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class PdfReport {
    private static final int LINES_PER_PAGE = 58;

    /** A PDF 1.4 document of the given lines in 10 pt Helvetica on A4 pages. */
    static byte[] render(String title, List<String> lines) {
        List<String> all = new ArrayList<>();
        all.add(title);
        all.add("");
        for (String line : lines) {
            // wrap long lines at 95 characters
            String rest = line;
            while (rest.length() > 95) {
                int cut = rest.lastIndexOf(' ', 95);
                if (cut <= 0) cut = 95;
                all.add(rest.substring(0, cut));
                rest = "    " + rest.substring(cut).trim();
            }
            all.add(rest);
        }
        int pages = Math.max(1, (all.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) kids.append(4 + 2 * p).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder content = new StringBuilder("BT /F1 10 Tf 12 TL 50 800 Td\n");
            for (int i = p * LINES_PER_PAGE; i < Math.min(all.size(), (p + 1) * LINES_PER_PAGE); i++) {
                content.append('(').append(escape(all.get(i))).append(") Tj T*\n");
            }
            content.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n");
        long[] offsets = new long[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        long xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (long offset : offsets) table.append(String.format("%010d 00000 n \n", offset));
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    /** Writes name.pdf and name.eml (the mail to the user with the PDF attached) into the folder. */
    static File mail(File outbox, String name, String to, String subject, byte[] pdf) throws IOException {
        Files.createDirectories(outbox.toPath());
        File pdfFile = new File(outbox, name + ".pdf");
        Files.write(pdfFile.toPath(), pdf);
        String boundary = "report-" + Long.toHexString(System.nanoTime());
        String eml = "To: " + to + "\r\nSubject: " + subject + "\r\nMIME-Version: 1.0\r\n"
                + "Content-Type: multipart/mixed; boundary=\"" + boundary + "\"\r\n\r\n"
                + "--" + boundary + "\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + subject + "\r\n"
                + "--" + boundary + "\r\nContent-Type: application/pdf; name=\"" + name + ".pdf\"\r\n"
                + "Content-Transfer-Encoding: base64\r\nContent-Disposition: attachment; filename=\"" + name + ".pdf\"\r\n\r\n"
                + Base64.getMimeEncoder().encodeToString(pdf) + "\r\n--" + boundary + "--\r\n";
        Files.write(new File(outbox, name + ".eml").toPath(), eml.getBytes(StandardCharsets.UTF_8));
        return pdfFile;
    }

    private static String escape(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') b.append('\\').append(c);
            else if (c >= 32 && c < 127) b.append(c);
            else if (c >= 160 && c < 256) b.append(String.format("\\%03o", (int) c));
            else b.append('?');
        }
        return b.toString();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    private PdfReport() {
    }
}
