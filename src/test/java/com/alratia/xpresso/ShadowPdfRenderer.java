/*
 * Stands in for Android's PdfRenderer and PdfRenderer.Page under Robolectric, using PDFBox. The
 * renderer shadow loads the whole file into one PDDocument and one PDFRenderer when it is
 * constructed. openPage builds a real Page through reflection, which runs ShadowPage's
 * constructor, and that page reaches back to the renderer shadow for its size and its drawing.
 * Pages read the shared document on every call, so they work only until the renderer's close has
 * closed it.
 */
package com.alratia.xpresso;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Android's PdfRenderer is native and Robolectric has none: this one reads and draws the PDF with
 * PDFBox, so the app's PDF viewer runs its own path under test (page count, page size in points,
 * pages drawn into the viewer's bitmaps).
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * The real renderer is handed to each Page's constructor so that the page shadow can find this
     * shadow again.
     */
    @RealObject
    private PdfRenderer realRenderer;
    private ParcelFileDescriptor input;
    private PDDocument document;
    private PDFRenderer drawer;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        // The stream shares the descriptor, which close() releases with the input.
        document = PDDocument.load(new FileInputStream(input.getFileDescriptor()).readAllBytes());
        // A single drawer serves every page of the document.
        drawer = new PDFRenderer(document);
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Robolectric sends this constructor call to ShadowPage.__constructor__. The index is not
        // checked here, so an index out of range fails only when the page first reads its box.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        // The document is closed first, then the descriptor that close() releases.
        document.close();
        input.close();
    }

    /** One page of the shadowed renderer. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer outer, int index) {
            // Shadow.extract returns the ShadowPdfRenderer behind the real outer object, which
            // gives the page its document and drawer.
            this.renderer = Shadow.extract(outer);
            this.index = index;
        }

        private PDRectangle box() {
            // The media box is measured in PDF points, at 1/72 inch each, and is read again on
            // every call.
            return renderer.document.getPage(index).getMediaBox();
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            // Rounds to the nearest point, so a width of 595.28 gives 595.
            return Math.round(box().getWidth());
        }

        @Implementation
        protected int getHeight() {
            return Math.round(box().getHeight());
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) throws IOException {
            // The scale is the bitmap width over the page width, so a 1190 px bitmap for a 595 pt
            // page gives a scale of 2. destClip, transform and renderMode are not read, and the
            // page is drawn from the bitmap's top left.
            BufferedImage image = renderer.drawer.renderImage(index, destination.getWidth() / box().getWidth());
            // Both sizes are clamped to the smaller of the image and the bitmap, so that getRGB
            // and setPixels stay in bounds when the aspect ratios differ.
            int w = Math.min(image.getWidth(), destination.getWidth()), h = Math.min(image.getHeight(), destination.getHeight());
            int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
            // The ARGB pixels are written row by row with a stride of w, starting at the origin.
            destination.setPixels(pixels, 0, w, 0, 0, w, h);
        }

        /**
         * Does nothing: the renderer owns the document and releases it in its own close.
         */
        @Implementation
        protected void close() {
        }
    }
}
