/*
 * Small image helpers that shrink a bitmap's JPEG encoding under a size limit, convert dip to
 * pixels, and decode a file only when it exists.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

@SuppressLint("NewApi")
public class BitmapUtil {

	// <b>将Bitmap压缩至指定大小（KB）以内</b>
	public static byte[] compressToSize(Bitmap bitmap, float maxSize) {
		// Quality starts at 100 and drops by 4 per pass until the encoding fits. If it still does
		// not fit when quality would reach zero, the loop stops and the last encoding, made at
		// quality 4, is returned even though it is too large.
		int options = 100;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		while (baos.toByteArray().length / 1024.0f > maxSize) {
			options -= 4;// 每次都减少4
			if (options <= 0)
				break;
			baos.reset();// 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
		}

		return baos.toByteArray();
	}

	public static int dipToPx(Context context, double dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel. For example, 3 dip at density
		// 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5);
	}

	public static Bitmap decodeFileSafely(String filePath) {
		Bitmap bm = null;
		try {
			File file = new File(filePath);
			if (file.exists()) {
				bm = BitmapFactory.decodeFile(filePath);
			}
		} catch (Exception e) {
		}
		return bm;
	}
}
