/*
 * Static helpers that decode images into Bitmaps at a reduced sample size, transform them (rotate,
 * crop, scale, circle mask, alpha change, overlay alpha), and write them to app storage or the
 * shared image collection. Each decoder reads only the image bounds first, passes them to
 * calculateInSampleSize, and then decodes again at that sample size. loadBitmap and the two
 * load*Bitmap methods choose by file extension between a plain-path decode and a content-resolver
 * URI decode, and loadBitmap also applies the EXIF rotation. Many of the bitmaps produced are
 * tagged with ScreenUtils.getDesignDpi() as their density. lemiDir is computed from App.instance
 * when the class initializes, so App.instance must be set before any member is used.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.garnevex.tcw.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Writes bm to the absolute path picName, then passes that file to MediaScanHelper.scan with a
     * null second argument. The file is PNG at quality 100 when the name ends in lowercase .png
     * and JPEG otherwise, so photo.PNG holds JPEG bytes. lemiDir is created, but picName's own
     * folder is not, so opening the stream throws FileNotFoundException when that folder is
     * missing. Returns false only when an IOException is caught.
     */
    public static boolean saveBitmap(Bitmap bm,String picName) {
        try {
            File f = new File(lemiDir);
            if (!f.exists()) {
                f.mkdirs();
            }
            f = new File(picName);
            FileOutputStream fos = new FileOutputStream(f);
            if (picName.endsWith(".png")) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }

            fos.flush();
            fos.close();
            new MediaScanHelper(App.instance).scan(new File(picName),null);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return  false;
    }

    /**
     * Follows the same flow as saveBitmap after clamping quality to 10..100, so 5 becomes 10 and
     * 150 becomes 100. PNG is lossless and ignores the quality value, so the clamp only affects
     * JPEG output.
     */
    public static boolean saveBitmapWithQuality(Bitmap bm, String picName, int quality) {
        if (quality < 10) {
            quality = 10;
        } else if (quality > 100) {
            quality = 100;
        }
        try {
            File f = new File(lemiDir);
            if (!f.exists()) {
                f.mkdirs();
            }
            f = new File(picName);
            FileOutputStream fos = new FileOutputStream(f);
            if (picName.endsWith(".png")) {
                bm.compress(Bitmap.CompressFormat.PNG, quality, fos);
            } else {
                bm.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            }
            fos.flush();
            fos.close();
            new MediaScanHelper(App.instance).scan(new File(picName),null);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 保存为jpg或png
     */
    public static boolean saveBitmapAsFormat(Bitmap bm,String picName, boolean isPng) {
        // The format comes from isPng and not from the name, so a name ending .jpg with isPng true
        // holds PNG bytes. The folder creation, media scan and return value match saveBitmap.
        try {
            File f = new File(lemiDir);
            if (!f.exists()) {
                f.mkdirs();
            }
            f = new File(picName);
            FileOutputStream fos = new FileOutputStream(f);
            if (isPng) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            fos.flush();
            fos.close();
            new MediaScanHelper(App.instance).scan(new File(picName),null);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存图片到相册（Pictures/IDPhoto目录下），desc为文件名
     */
    public static boolean saveBitmapToMediaStore(Bitmap bm, String desc, boolean jpg, int quality) {
        // Same 10..100 clamp as saveBitmapWithQuality.
        if (quality < 10) {
            quality = 10;
        } else if (quality > 100) {
            quality = 100;
        }
        boolean result = false;
        try {
            // lemiDir is created here, but the image bytes go through the content resolver and not
            // into that folder.
            File f = new File(lemiDir);
            if (!f.exists()) {
                f.mkdirs();
            }
            App.instance.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, desc);
            // The MIME type is image/jpeg for both formats, and jpg only chooses the encoder used
            // below.
            String mimeType = "image/jpeg";
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/IDPhoto");
            // IS_PENDING 1 keeps the new entry pending while its bytes are written, and it is set
            // back to 0 once the stream is closed.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            // A null uri skips the whole write block, so the method returns false.
            Uri uri = App.instance.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                ParcelFileDescriptor pfd = App.instance.getContentResolver().openFileDescriptor(uri, "w");
                if (pfd == null) {
                    return false;
                }
                // Closing fos closes pfd too.
                FileOutputStream fos = new ParcelFileDescriptor.AutoCloseOutputStream(pfd);
                if (!jpg) {
                    bm.compress(Bitmap.CompressFormat.PNG, quality, fos);
                } else {
                    bm.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                }
                fos.flush();
                fos.close();
                // values is reused for the update, so it is cleared first and the update then
                // sends only IS_PENDING.
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                App.instance.getContentResolver().update(uri, values, null, null);
                result = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 缩放并保存缩略图
     */
    public static boolean saveScaledThumbnail(String originPath, int width, String thumbPath) {
        // The thumbnail is bounded to width x width for sampling. A source that cannot be decoded
        // gives false. The decoded bitmap is recycled on both later exits and is never handed to
        // the caller.
        Bitmap srcBm = loadBitmap(App.instance, originPath, width, width);
        if (srcBm == null) {
            return false;
        }

        // A missing file is created together with its parent folders. A failed createNewFile is
        // only logged, and opening the stream below then decides whether the save can go ahead.
        File f = new File(thumbPath);
        if (!f.exists()) {
            File parent = f.getParentFile();
            parent.mkdirs();
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // The output is always PNG, whatever the extension of thumbPath. The 90 has no effect
            // because PNG ignores quality.
            srcBm.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            srcBm.recycle();
            return false;
        }
        srcBm.recycle();
        return true;
    }

    /**
     * Returns 1 when both sides already fit. Otherwise it takes the larger of the two integer
     * ratios, raises it to at least 1 and adds 1, so any overshoot gives at least 2. For example,
     * 4000x3000 against 1000x1000 gives ratios 4 and 3, so 5. For 1500x800 against 1000x1000 the
     * ratios are 1 and 0, so 2. Both requested sizes are divisors and must be nonzero once either
     * side exceeds its target.
     */
    public static int calculateInSampleSize(int outW, int outH, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = outH;
        final int width = outW;
        int inSampleSize = 1;

        // Sampling starts when either side is over its target, unlike calculateSampleScale, which
        // needs both sides over.
        if (height > reqHeight || width > reqWidth) {
            final int widthRatio = width / reqWidth;
            final int heightRatio = height / reqHeight;
            inSampleSize = Math.max(heightRatio, widthRatio);
            if (inSampleSize < 1) {
                inSampleSize = 1;
            }
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * Returns the smaller of the two integer source-to-request ratios, and only when both sides
     * exceed their targets, otherwise 1. Unlike calculateInSampleSize, no 1 is added. For example,
     * 4000x3000 against 1000x1000 gives ratios 4 and 3, so 3, while 1500x800 against 1000x1000
     * gives 1 because the height does not exceed. When both sides exceed, a zero request size
     * divides by zero.
     */
    public static int calculateSampleScale(int outW, int outH, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = outH;
        final int width = outW;
        int inSampleSize = 1;

        if (height > reqHeight && width > reqWidth) {
            final int widthRatio = width / reqWidth;
            final int heightRatio = height / reqHeight;
            inSampleSize = Math.min(heightRatio, widthRatio);
            if (inSampleSize < 1) {
                inSampleSize = 1;
            }
        }
        return inSampleSize;
    }
    /**
     * The output is a square whose side is the source width, and the source height is never read.
     * A taller source is cut off at the bottom, and a shorter one leaves the lower part
     * transparent. A filled circle is drawn first. The source is then drawn with SRC_IN, so only
     * pixels inside the circle take the source colour and all others stay transparent.
     */
    public static Bitmap toCircleBitmap(Bitmap srcBm){
        int min = srcBm.getWidth();
        Bitmap output = createBitmapWithDensity(min,min,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // 画出一个圆形的图片
        final Paint paintCircle = new Paint();
        paintCircle.setAntiAlias(true);
        // min / 2 uses integer division, so for a width of 101 the centre and the radius are both
        // 50.
        canvas.drawCircle(min / 2, min / 2, min / 2, paintCircle);
        // 把图片绘制在圆形中
        paintCircle.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(srcBm,0,0,paintCircle);
        output.setDensity(ScreenUtils.getDesignDpi());
        return output;
    }
    /**
     * Decodes src sampled toward reqWidth x reqHeight, encodes it into memory at quality 75 (JPEG
     * unless isPng), and then writes those bytes to dst. Empty paths and names ending in lowercase
     * .gif give false. Any exception gives false and is not logged, including the null bitmap from
     * an unreadable file.
     */
    public static boolean compressFileToPath(String src,String dst,int reqWidth,int reqHeight,boolean isPng){
        try {
            if(TextUtils.isEmpty(src) || src.endsWith(".gif"))
            {
                return false;
            }
            Bitmap bm = decodeFileSampled(src,reqWidth,reqHeight);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            if(isPng){
                format = Bitmap.CompressFormat.PNG;
            }
            bm.compress(format, 75, baos);
            // The bitmap can be recycled before the write because baos already holds the encoded
            // bytes.
            bm.recycle();
            FileOutputStream fos = new FileOutputStream(dst);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            baos.close();
            return true;
        } catch (Exception e) {
        }
        return false;
    }
    /**
     * Draws bm onto a new mutable ARGB_8888 bitmap of the same size, so the copy is in ARGB_8888
     * whatever config bm has. The copy is tagged with the design density.
     */
    public static Bitmap copyBitmap(Bitmap bm){
        Bitmap result = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(),Bitmap.Config.ARGB_8888);//创建位图区域
        Canvas canvas = new Canvas(result);//创建画布
        canvas.drawBitmap(bm, 0, 0, null);
        result.setDensity(ScreenUtils.getDesignDpi());
        return result;
    }
    public static Bitmap createBitmapWithDensity(int width,int height,Bitmap.Config config){
        Bitmap bitmap = Bitmap.createBitmap(width,height,config);
        bitmap.setDensity(ScreenUtils.getDesignDpi());
        return bitmap;
    }
    /**
     * Decodes picPath bounded by reqWidth x reqHeight, tags the result with the design density,
     * and rotates it by the EXIF orientation. Names ending in .png, .jpg or .jpeg (in any case) go
     * to decodeFileSampled as plain paths. Anything else is turned into a URI string and decoded
     * through the content resolver. An empty or null path returns null.
     */
    public static Bitmap loadBitmap(Context context,String picPath,int reqWidth,int reqHeight){
        Bitmap result = null;
        //check for rotation
        int rotateDegree = TextUtils.isEmpty(picPath) ? 0 : readExifRotation(picPath);
        if (TextUtils.isEmpty(picPath)) {
            return null;
        }else if(!picPath.toLowerCase().endsWith(".png") && !picPath.toLowerCase().endsWith(".jpg") && !picPath.toLowerCase().endsWith(".jpeg")){
            if (!picPath.startsWith("content") && !picPath.startsWith("file")) {
                if(picPath.startsWith("/")) {
                    picPath = "file://" + picPath;
                }else{
                    picPath = "file:///" + picPath;
                }
            }
            result = decodeUriBitmap(context, picPath, reqWidth, reqHeight);
            if(null != result) {
                result.setDensity(ScreenUtils.getDesignDpi());
            }
            // When rotateBitmap makes a rotated copy, it recycles the decoded bitmap.
            return rotateDegree > 0 ? rotateBitmap(result,rotateDegree) : result;
        }else{
            result = decodeFileSampled(picPath, reqWidth, reqHeight);
            if(null != result) {
                result.setDensity(ScreenUtils.getDesignDpi());
            }
            return rotateDegree > 0 ? rotateBitmap(result,rotateDegree) : result;
        }
    }
    public static Bitmap cropBitmap(Bitmap bm,int x,int y,int desWidth,int desHeight){
        // Bitmap.createBitmap throws IllegalArgumentException when the rectangle x, y, desWidth,
        // desHeight does not lie inside bm.
        Bitmap result = Bitmap.createBitmap(bm,x,y,desWidth,desHeight);
        result.setDensity(ScreenUtils.getDesignDpi());
        return result;
    }


    /**
     * Decode and sample down bitmap from uri, to the requested width and height.
     *
     * @param context   The context.
     * @param imagePath The uri of the image to decode
     * @param reqWidth  The requested width of the resulting bitmap
     * @param reqHeight The requested height of the resulting bitmap
     * @return bitmap The decoded bitmap
     */
    public static Bitmap decodeUriBitmap(Context context, String imagePath, int reqWidth, int reqHeight) {
        Bitmap bm = null;
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        // try-with-resources closes the descriptor on every exit, including the early null return.
        try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(Uri.parse(imagePath),"r")) {
            if(null == parcelFileDescriptor)
            {
                return null;
            }
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            // Use BitmapFactory to decode the file descriptor into a bitmap, only get the size first
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);

            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            bm = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        } catch (Exception e) {
            // Any exception, including a URI that cannot be opened, is logged, and bm stays null.
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Decode and sample down a bitmap from a file to the requested width and height.
     *
     * @param filename  The full path of the file to decode
     * @param reqWidth  The requested width of the resulting bitmap
     * @param reqHeight The requested height of the resulting bitmap
     * @return A bitmap sampled down from the original
     */
    public static Bitmap decodeFileSampled(String filename, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call decodes no pixels and only fills outWidth and
        // outHeight. A file that cannot be decoded makes the second decode below return null.
        BitmapFactory.decodeFile(filename, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(filename, options);
    }
    /**
     * Decode a bitmap from a file through a stream.
     *
     * @param filename  The full path of the file to decode
     * @param reqWidth  The requested width of the resulting bitmap
     * @param reqHeight The requested height of the resulting bitmap
     * @return The decoded bitmap, or null if the file does not exist or cannot be read
     */
    public static Bitmap decodeStreamSampled(Context context,String filename, int reqWidth, int reqHeight) {
        Bitmap bm = null;
        File file = new File(filename);
        if(!file.exists()){
            return null;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // A 16 KB scratch buffer that the decoder uses while reading the stream.
        options.inTempStorage = new byte[16 * 1024];
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        options.inJustDecodeBounds = false;
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            bm = BitmapFactory.decodeStream(is, null, options);
            return bm;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }finally{
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills the whole width x height area with colorArgb on a new bitmap that carries the design
     * density. A zero or negative size makes Bitmap.createBitmap throw.
     */
    public static Bitmap createSolidBitmap(int colorArgb,int width,int height,Bitmap.Config config){
        Paint paint = new Paint();
        paint.setColor(colorArgb);
        paint.setStyle(Paint.Style.FILL);

        Bitmap result = createBitmapWithDensity(width,height,config);
        Canvas canvas = new Canvas(result);
        canvas.drawRect(0, 0, width, height, paint);
        return result;
    }

    /**
     * Same two-pass decode as decodeFileSampled, but reading a resource id from the App instance's
     * resources. Note the argument order: width, then height, then resid. Any exception gives null
     * and is not logged.
     */
    public static Bitmap decodeResourceSampled(int width,int height,int resid){
        Bitmap bitmap = null;
        try{
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(App.instance.getResources(),resid,options);
            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, width,height);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeResource(App.instance.getResources(),resid,options);
            if(null != bitmap) {
                bitmap.setDensity(ScreenUtils.getDesignDpi());
            }
        }catch(Exception e){
        }
        return bitmap;
    }

    /**
     * Decodes with a generous bound and then scales to the request. When both requested sides are
     * at least 2500, the decode bound is each side plus 1000, otherwise a fixed 2500x2500. This
     * keeps more detail than the final size before scaling. The extension branch stretches to
     * exactly reqWidth x reqHeight, while the URI branch keeps the aspect ratio and fits inside
     * the box.
     */
    public static Bitmap loadScaledBitmap(Context context,String picPath,int reqWidth,int reqHeight){
        //先按SampleSize解码，再缩放到目标尺寸
        if (TextUtils.isEmpty(picPath)) {
            return null;
        }
        Bitmap result = null;
        if(picPath.toLowerCase().endsWith(".png") || picPath.toLowerCase().endsWith(".jpg") || picPath.toLowerCase().endsWith(".jpeg")){
            // A request of 3000x2600 decodes bounded by 4000x3600. A request of 3000x2000 falls
            // back to 2500x2500 because one side is under 2500.
            if(reqWidth >= 2500 && reqHeight >= 2500) {
                result = decodeFileSampled(picPath, reqWidth + 1000, reqHeight + 1000);
            }else{
                result = decodeFileSampled(picPath, 2500, 2500);
            }

            if(null != result){
                int srcWidth = result.getWidth();
                int srcHeight = result.getHeight();
                //先直接scale
                result = Bitmap.createScaledBitmap(result,reqWidth,reqHeight,true);
            }
            if(null != result) {
                result.setDensity(ScreenUtils.getDesignDpi());
            }
        }else{
            if (!picPath.startsWith("content") && !picPath.startsWith("file")) {
                if(picPath.startsWith("/")) {
                    picPath = "file://" + picPath;
                }else{
                    picPath = "file:///" + picPath;
                }
            }
            if(reqWidth >= 2500 && reqHeight >= 2500) {
                result = decodeUriBitmap(context, picPath, reqWidth+1000, reqHeight+1000);
            }else{
                result = decodeUriBitmap(context, picPath, 2500, 2500);
            }
            if(null != result){
                // The scale that fits inside the box is the smaller of the two ratios. For a
                // 2000x1000 decode into 500x500, scaleX is 0.25 and scaleY is 0.5, so 0.25 is kept
                // and the result is 500x250.
                float scaleX = reqWidth*1.0f/((float)result.getWidth());
                float scaleY = reqHeight*1.0f/((float)result.getHeight());
                if(scaleX > scaleY){
                    scaleX = scaleY;
                }
                // Both sides use the single chosen factor and the int casts truncate, so a side
                // can come out a pixel short. A side that truncates to 0 makes createScaledBitmap
                // throw.
                int targetWidth = (int)(result.getWidth()*scaleX);
                int targetHeight = (int)(result.getHeight()*scaleX);
                result = Bitmap.createScaledBitmap(result,targetWidth,targetHeight,true);
            }
            if(null != result) {
                result.setDensity(ScreenUtils.getDesignDpi());
            }
        }
        return result;
    }

    /**
     * Like loadScaledBitmap, except that both branches fit inside the box and keep the aspect
     * ratio. picPath must be non-null, because there is no empty check here.
     */
    public static Bitmap loadFittedBitmap(Context context,String picPath,int reqWidth,int reqHeight, boolean withoutBorder){
        //先按SampleSize解码，再等比缩放到目标尺寸内
        if(withoutBorder){
            // With withoutBorder, the image's own bounds replace the request when either side is
            // larger. For a 4000x3000 image and a 1000x1000 request, the request becomes 4000x3000
            // and the decode bound becomes 5000x4000. The sample size is then 1 and the scale
            // factor is 1.0, so the full-size image comes back. A smaller image keeps the request
            // and is enlarged to fit it.
            int[] size = readImageBounds(context,picPath);
            if(size != null && size.length > 1){
                int width = size[0];
                int height = size[1];
                if(width > reqWidth || height > reqHeight){
                    reqWidth = width;
                    reqHeight = height;
                }
            }
        }
        Bitmap result = null;
        if(picPath.toLowerCase().endsWith(".png") || picPath.toLowerCase().endsWith(".jpg") || picPath.toLowerCase().endsWith(".jpeg")){
            if(reqWidth >= 2500 && reqHeight >= 2500) {
                result = decodeFileSampled(picPath, reqWidth + 1000, reqHeight + 1000);
            }else{
                result = decodeFileSampled(picPath, 2500, 2500);
            }

            if(null != result){
                float scaleX = reqWidth*1.0f/((float)result.getWidth());
                float scaleY = reqHeight*1.0f/((float)result.getHeight());
                if(scaleX > scaleY){
                    scaleX = scaleY;
                }
                int targetWidth = (int)(result.getWidth()*scaleX);
                int targetHeight = (int)(result.getHeight()*scaleX);
                result = Bitmap.createScaledBitmap(result,targetWidth,targetHeight,true);
            }
            if(null != result) {
                result.setDensity(ScreenUtils.getDesignDpi());
            }
        }else{
            if (!picPath.startsWith("content") && !picPath.startsWith("file")) {
                if(picPath.startsWith("/")) {
                    picPath = "file://" + picPath;
                }else{
                    picPath = "file:///" + picPath;
                }
            }
            if(reqWidth >= 2500 && reqHeight >= 2500) {
                result = decodeUriBitmap(context, picPath, reqWidth+1000, reqHeight+1000);
            }else{
                result = decodeUriBitmap(context, picPath, 2500, 2500);
            }
            if(null != result){
                //计算缩放比，是否使用borderless的都是宽度和高度
                float scaleX = reqWidth*1.0f/((float)result.getWidth());
                float scaleY = reqHeight*1.0f/((float)result.getHeight());
                if(scaleX > scaleY){
                    scaleX = scaleY;
                }
                int targetWidth = (int)(result.getWidth()*scaleX);
                int targetHeight = (int)(result.getHeight()*scaleX);
                result = Bitmap.createScaledBitmap(result,targetWidth,targetHeight,true);
            }
            if(null != result) {
                result.setDensity(ScreenUtils.getDesignDpi());
            }
        }
        return result;
    }

    /**
     * Scales by the smaller of maxWidth/width and maxHeight/height, so the result fits inside the
     * box with its aspect ratio kept. It can also enlarge: 100x50 into 400x400 gives a factor of 4
     * and a 400x200 result. The input bitmap is not recycled.
     */
    public static Bitmap scaleBitmapFit(Bitmap bitmap,int maxWidth,int maxHeight){
        float scaleX = maxWidth*1.0f/((float)bitmap.getWidth());
        float scaleY = maxHeight*1.0f/((float)bitmap.getHeight());
        if(scaleX > scaleY){
            scaleX = scaleY;
        }
        int targetWidth = (int)(bitmap.getWidth()*scaleX);
        int targetHeight = (int)(bitmap.getHeight()*scaleX);
        bitmap = Bitmap.createScaledBitmap(bitmap,targetWidth,targetHeight,true);
        return bitmap;
    }

    /**
     * A folder under the app's internal files directory, computed once at class initialization. It
     * is public and non-final, so every save method uses whatever value it holds at the time of
     * the call.
     */
    public static String lemiDir = App.instance.getFilesDir().getAbsolutePath() + "/lemi/";
    /**
     * Builds an ARGB_8888 bitmap the size of src. Every pixel keeps src's RGB and takes its alpha
     * from the overlay's pixel at the same x and y. A pixel that is fully transparent in src stays
     * at alpha 0. Pixels in column 0 or row 0 also get alpha 0, because alphaCmp stays 0 there.
     */
    public static Bitmap overlayBitmaps(Bitmap src,Bitmap overlay){
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(),Bitmap.Config.ARGB_8888);

        int size = src.getWidth()*src.getHeight();
        int[]pixs = new int[size];
        int[] result_pixs = new int[src.getWidth()*src.getHeight()];
        int[] overlay_pixs = new int[overlay.getWidth()*overlay.getHeight()];
        src.getPixels(pixs,0,src.getWidth(),0,0,src.getWidth(),src.getHeight());
        overlay.getPixels(overlay_pixs,0,overlay.getWidth(),0,0,overlay.getWidth(),overlay.getHeight());
        int overlayWidth = overlay.getWidth();
        int overlayHeight = overlay.getHeight();
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        long timeS = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        for(int i = 0;i<size;i++)
        {
            int desColor = pixs[i];
            int x = i%src.getWidth();
            int y = i/src.getWidth();
            //判断desColor的alpha通道，如果为0就不需要取，直接保存0
            int alphaCheck = Color.alpha(desColor);
            int alphaCmp =0;
            x += 0;
            y += 0;
            if( x >= 0 && x - srcWidth < 0 && y >= 0 && y - srcHeight < 0) {

                try{
                    if(x == 0){
                        int result_pos = x+y*overlayHeight;
                        sb.append(result_pos);
                        sb.append(":");
                        sb.append(0);
                        sb.append(",");
                    }else{
                        if(y != 0) {
                            // Reads the overlay pixel using the overlay width as the row stride.
                            // An index past the end of overlay_pixs throws inside the try, and the
                            // catch then makes that pixel transparent.
                            alphaCmp = Color.alpha(overlay_pixs[x + y * overlay.getWidth()]);

                        }
                    }
                    // A fully transparent src pixel keeps alpha 0 whatever the overlay holds.
                    if(alphaCheck == 0) {
                        result_pixs[i] = Color.argb(0, Color.red(desColor), Color.green(desColor), Color.blue(desColor));
                    }else {
                        result_pixs[i] = Color.argb(alphaCmp, Color.red(desColor), Color.green(desColor), Color.blue(desColor));
                    }
                }catch(Exception e){
                    result_pixs[i] = Color.argb(0, Color.red(desColor), Color.green(desColor), Color.blue(desColor));
                }
            }else{
                result_pixs[i] = Color.argb(0, Color.red(desColor), Color.green(desColor), Color.blue(desColor));
            }
        }
        // setPixels needs a mutable target, and createBitmap with a width, height and config
        // returns a mutable bitmap.
        result.setPixels(result_pixs,0,result.getWidth(),0,0,result.getWidth(),result.getHeight());
        return result;
    }

    public static int readExifRotation(String imagePath) {
        int result = 0;
        // Same path-to-URI rule as loadBitmap, so plain paths are also opened through the content
        // resolver.
        if (!imagePath.startsWith("content") && !imagePath.startsWith("file")) {
            if(imagePath.startsWith("/")) {
                imagePath = "file://" + imagePath;
            }else{
                imagePath = "file:///" + imagePath;
            }
        }
        try (ParcelFileDescriptor parcelFileDescriptor = App.instance.getContentResolver().openFileDescriptor(Uri.parse(imagePath), "r")) {
            if(null == parcelFileDescriptor)
            {
                return 0;
            }

            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            ExifInterface exif = new ExifInterface(fileDescriptor);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three plain rotations map to a rotation. A missing tag reads as normal, and
            // mirrored values give 0, so they are not corrected. A descriptor that cannot be
            // opened also gives 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: result = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: result = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: result = 270; break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns {width, height} read from the image header without decoding pixels. Known extensions
     * are read as plain paths with decodeFile, and other paths go through the content resolver
     * after the file-URI conversion. An empty array means the descriptor was null or an exception
     * was caught. For a plain path that cannot be decoded, BitmapFactory reports both sizes as -1.
     */
    public static int[] getImageSize(String path){
        int[]result = new int[0];
        //无法判断文件类型的时候
        if(!path.toLowerCase().endsWith(".png") && !path.toLowerCase().endsWith(".jpg") && !path.toLowerCase().endsWith(".jpeg")) {
            if (!path.startsWith("content") && !path.startsWith("file")) {
                if(path.startsWith("/")) {
                    path = "file://" + path;
                }else{
                    path = "file:///" + path;
                }
            }
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (ParcelFileDescriptor parcelFileDescriptor = App.instance.getContentResolver().openFileDescriptor(Uri.parse(path),"r")) {
                if(null == parcelFileDescriptor)
                {
                    return result;
                }
                BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                return new int[]{options.outWidth,options.outHeight};
            }catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            return new int[]{options.outWidth,options.outHeight};
        }
        return result;
    }

    /**
     * Gives every pixel that is not fully transparent the new alpha and keeps its RGB, so fully
     * transparent pixels stay at 0. For example, alpha 128 turns 0xFF336699 into 0x80336699. alpha
     * is shifted unmasked, so it must be within 0..255; 256 shifts out entirely and gives alpha 0.
     */
    public static Bitmap applyAlphaToBitmap(Bitmap src,int alpha){
        int maxIndex = src.getWidth()*src.getHeight();
        int[]pixs = new int[maxIndex];
        src.getPixels(pixs,0,src.getWidth(),0,0,src.getWidth(),src.getHeight());
        for(int i = 0;i<maxIndex;i++) {
            int color = pixs[i];
            if (Color.alpha(color) > 0) {
                pixs[i] = ((alpha<<24)|(pixs[i]&0xffffff));
            }
        }
        Bitmap result = Bitmap.createBitmap(pixs, src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        result.setDensity(ScreenUtils.getDesignDpi());
        return result;
    }

    /**
     * Reads only the bounds of any path through the content resolver, after the file-URI
     * conversion. Returns null when the URI cannot be opened, and otherwise {width, height}, where
     * -1 means the data is not a decodable image. The descriptor is handed to IoUtils.closeQuietly
     * after the read.
     */
    public static int[] readImageBounds(Context context,String imagePath){
        if (!imagePath.startsWith("content") && !imagePath.startsWith("file")) {
            if(imagePath.startsWith("/")) {
                imagePath = "file://" + imagePath;
            }else{
                imagePath = "file:///" + imagePath;
            }
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(Uri.parse(imagePath), "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if(null == parcelFileDescriptor)
        {
            return null;
        }
        BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
        IoUtils.closeQuietly(parcelFileDescriptor);
        return new int[]{options.outWidth,options.outHeight};
    }

    /**
     * Decodes a copy bounded by 50x50 and returns its Bitmap.hasAlpha, so the answer comes from
     * the decoded format and not from a scan of pixels. Names ending in .jpg, .jpeg or .9.png skip
     * decoding and give false, and this test is case-sensitive, unlike loadBitmap's. Empty paths
     * also give false, and so do decodes that return null.
     */
    public static boolean isTransparentImage(String imagePath, int posterId){
        if(TextUtils.isEmpty(imagePath)){
            return false;
        }
        Bitmap bitmap = null;
        if(!imagePath.endsWith(".jpg") && !imagePath.endsWith(".jpeg") && !imagePath.endsWith(".9.png")) {
            // A path starting with /poster is mapped to a file named by the md5 of the path. That
            // file sits directly in the files dir when the path contains /000/, and under a
            // posterId subfolder otherwise: /poster/12/a.png with posterId 7 maps to filesDir/7/
            // followed by the hash.
            if (imagePath.startsWith("/poster")) {
                String key = HashUtils.md5(imagePath);
                if (imagePath.contains("/000/")) {
                    imagePath = App.instance.getFilesDir() + "/" + key;
                } else {
                    imagePath = App.instance.getFilesDir() + "/" + posterId + "/" + key;
                }
                LogUtils.log("Resource_load",imagePath+"  "+key);
            }
            bitmap = BitmapUtils.loadBitmap(App.instance, imagePath, 50, 50);
            if (bitmap != null) {
                return bitmap.hasAlpha();
            }
        }

        return false;
    }

    /**
     * Returns b unchanged for 0 degrees. Otherwise it makes a filtered, rotated copy and recycles
     * b, so callers must not use b afterwards. When memory runs out, b itself is returned and is
     * not recycled. The identity check keeps b from being recycled whenever the returned bitmap is
     * b itself.
     */
    public static Bitmap rotateBitmap(Bitmap b, int degrees) {
        if (degrees == 0) {
            return b;
        }
        Bitmap rotated = null;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        try {
            rotated = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
        } catch (OutOfMemoryError ex) {
            // 内存不足时返回原图
        }
        if (rotated == null) {
            rotated = b;
        }
        if (b != rotated) {
            b.recycle();
        }
        return rotated;
    }

    /**
     * Writes bm as a PNG in lemiDir, named by the current time in milliseconds. Two calls in the
     * same millisecond share a name, and the second overwrites the first. Returns the absolute
     * path, or an empty string on failure. Unlike the earlier save methods, it runs no media scan.
     */
    public static String saveTempPng(Bitmap bm){
        try {
            File f = new File(lemiDir);
            if (!f.exists()) {
                f.mkdirs();
            }

            f = new File(lemiDir,System.currentTimeMillis()+".png");
            FileOutputStream fos = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return f.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * name is resolved inside lemiDir, so a name containing separators points into a subfolder
     * that is not created here. Returns the absolute path, or an empty string on failure.
     */
    public static String saveNamedPng(Bitmap bm,String name){
        try {
            File f = new File(lemiDir);
            if (!f.exists()) {
                f.mkdirs();
            }

            f = new File(lemiDir,name);
            FileOutputStream fos = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return f.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same as saveNamedPng, except that isJpg selects JPEG at quality 100. The name is not checked
     * against the chosen format.
     */
    public static String saveNamedImage(Bitmap bm,String name,boolean isJpg){
        try {
            File f = new File(lemiDir);
            if (!f.exists()) {
                f.mkdirs();
            }

            f = new File(lemiDir,name);
            FileOutputStream fos = new FileOutputStream(f);
            if(isJpg){
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }else{
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            fos.flush();
            fos.close();
            return f.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
