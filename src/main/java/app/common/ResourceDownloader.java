/*
 * Static helpers that derive a file name from a URL and copy a stream into a file under a
 * per-language storage directory; the class also implements AxisValueFormatter, giving every value
 * an empty label. saveStreamToFile copies an already open file stream, while downloadToFile copies
 * an HTTP response body and returns the new file. Both replace any existing file of the same name,
 * close the streams they read, and log I/O failures instead of throwing them.
 */
package app.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.alratia.xpresso.util.charting.formatter.AxisValueFormatter;
import logging.Logger;
import app.helpers.ErrorCodeUtils;
import text.TextJoin;

public final class ResourceDownloader implements AxisValueFormatter {

   // Returns the last path segment of the URL as "name.ext", or "" when it has no extension.
   public static String getFileNameFromUrl(URL url) {
      CharSequence path = url.getPath();
      Intrinsics.checkNotNullExpressionValue(path, "path");
      // Splits on both slash and backslash: "/media/clip.v2.mp3/" gives "", "media", "clip.v2.mp3"
      // and "".
      Pattern separatorPattern = Pattern.compile("[\\\\/]");
      Intrinsics.checkNotNullExpressionValue(separatorPattern, "compile(...)");
      int index = 0;
      Matcher matcher = separatorPattern.matcher(path);
      List segments;
      if (!matcher.find()) {
         segments = CollectionsKt.listOf(path.toString());
      } else {
         ArrayList parts = new ArrayList<>(10);
         int partStart = 0;
         do {
            parts.add(path.subSequence(partStart, matcher.start()).toString());
            partStart = matcher.end();
         } while (matcher.find());
         parts.add(path.subSequence(partStart, path.length()).toString());
         segments = parts;
      }
      // The empty list doubles as the result when every part is empty.
      List trimmedNameParts = CollectionsKt.emptyList();
      List trimmedSegments;
      // Drop trailing empty segments.
      trim: {
         if (!segments.isEmpty()) {
            ListIterator iterator = segments.listIterator(segments.size());
            while (iterator.hasPrevious()) {
               if (((String) iterator.previous()).length() != 0) {
                  // After previous(), nextIndex() is the index of the element just read, so taking
                  // nextIndex() + 1 keeps everything up to the last non-empty segment, here
                  // dropping only the trailing "".
                  trimmedSegments = CollectionsKt.take((Iterable) segments, iterator.nextIndex() + 1);
                  break trim;
               }
            }
         }
         trimmedSegments = trimmedNameParts;
      }
      String[] segmentArray = (String[]) ((Collection) trimmedSegments).toArray(new String[0]);
      // A path with no non-empty segment, such as "" or "/", leaves the array empty, and this
      // index throws ArrayIndexOutOfBoundsException.
      CharSequence lastSegment = segmentArray[segmentArray.length - 1];
      Pattern dotPattern = Pattern.compile("\\.");
      Intrinsics.checkNotNullExpressionValue(dotPattern, "compile(...)");
      Intrinsics.checkNotNullParameter(lastSegment, "input");
      Matcher dotMatcher = dotPattern.matcher(lastSegment);
      List nameParts;
      if (!dotMatcher.find()) {
         nameParts = CollectionsKt.listOf(lastSegment.toString());
      } else {
         ArrayList parts = new ArrayList<>(10);
         int partStart = 0;
         do {
            parts.add(lastSegment.subSequence(partStart, dotMatcher.start()).toString());
            partStart = dotMatcher.end();
         } while (dotMatcher.find());
         parts.add(lastSegment.subSequence(partStart, lastSegment.length()).toString());
         nameParts = parts;
      }
      if (!nameParts.isEmpty()) {
         ListIterator iterator = nameParts.listIterator(nameParts.size());
         while (iterator.hasPrevious()) {
            if (((String) iterator.previous()).length() != 0) {
               trimmedNameParts = CollectionsKt.take((Iterable) nameParts, iterator.nextIndex() + 1);
               break;
            }
         }
      }
      String[] nameArray = (String[]) ((Collection) trimmedNameParts).toArray(new String[0]);
      int length = nameArray.length;
      String fileName = "";
      // Joins all dot parts but the last with dots and appends the last as the extension: "clip",
      // "v2", "mp3" gives "clip.v2.mp3". A single part such as "readme", or "name." once its empty
      // tail is trimmed, gives "". A leading dot is kept: ".hidden" gives ".hidden".
      if (length > 1) {
         int partCount = nameArray.length;
         for (; index < partCount; index++) {
            if (index < nameArray.length - 1) {
               fileName = TextJoin.concat(fileName, nameArray[index]);
               if (index < partCount - 2) {
                  fileName = TextJoin.concat(fileName, ".");
               }
            }
         }
         fileName = fileName + "." + nameArray[partCount - 1];
      }
      return fileName;
   }

   public static void saveStreamToFile(FileInputStream inputStream, String fileName, String languageCode) {
      Intrinsics.checkNotNullParameter(languageCode, "languageCode");
      ErrorCodeUtils.checkNotZero(6, "enum");
      try {
         // The target directory comes from AppUtils.getStoragePath with code 6 and is created if
         // missing; a directory that cannot be created surfaces as a FileNotFoundException when
         // the output stream opens, and that is logged.
         String path = AppUtils.getStoragePath(6, languageCode) + "/";
         File dir = new File(path);
         dir.mkdirs();
         Intrinsics.checkNotNull(fileName);
         File file = new File(dir, fileName);
         file.getPath();
         Logger.d(new Object[0]);
         // An existing file is removed so the copy starts from an empty file.
         if (file.exists()) {
            file.delete();
         }

         OutputStream outputStream = null;
         try {
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[4096];
            FileOutputStream fos = new FileOutputStream(file);
            outputStream = fos;

            int read;
            while ((read = inputStream.read(buffer)) != -1) {
               fos.write(buffer, 0, read);
            }

            fos.flush();
         } catch (IOException e) {
            e.getMessage();
            Logger.d(new Object[0]);
         } finally {
            if (inputStream != null) {
               inputStream.close();
            }

            if (outputStream != null) {
               outputStream.close();
            }
         }
      } catch (IOException e) {
         e.getMessage();
         Logger.d(new Object[0]);
      }
   }

   public static File downloadToFile(ResponseBody responseBody, String fileName, String languageCode) {
      Intrinsics.checkNotNullParameter(languageCode, "languageCode");
      ErrorCodeUtils.checkNotZero(1, "enum");
      File result = null;
      try {
         // Uses storage code 1, the same code SoundPlayer uses to build its sound paths.
         String path = AppUtils.getStoragePath(1, languageCode);
         File dir = new File(path + "/");
         dir.mkdirs();
         File file = new File(dir, fileName);
         file.getPath();
         Logger.d(new Object[0]);
         if (file.exists()) {
            file.delete();
         }

         InputStream inputStream = null;
         FileOutputStream outputStream = null;
         try {
            byte[] buffer = new byte[4096];
            inputStream = responseBody.byteStream();
            outputStream = new FileOutputStream(file);

            int read;
            while ((read = inputStream.read(buffer)) != -1) {
               outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
            // The finally block closes both streams before the file is returned; if closing
            // throws, the outer handler logs it and null is returned even though the data was
            // written.
            return file;
         } catch (IOException e) {
            // On a read or write failure the method falls through and returns null.
            e.getMessage();
            Logger.d(new Object[0]);
         } finally {
            if (inputStream != null) {
               inputStream.close();
            }

            if (outputStream != null) {
               outputStream.close();
            }
         }
         return result;
      } catch (IOException e) {
         e.getMessage();
         Logger.d(new Object[0]);
      }
      return result;
   }

   @Override
   public String getFormattedValue(float value) {
      // Every axis value gets an empty label.
      return "";
   }

   /** The file name under which the download of this URL is stored (see SoundPlayer.isAvailable). */
   public static String getLocalPath(URL url) {
      return getFileNameFromUrl(url);
   }
}
