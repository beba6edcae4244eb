/*
 * Exercises the helpers in AppUtils, BitmapUtil, Base64Encoder and IntByteConverter, plus
 * ViewIndexHolder and the two Parcelable creators, mostly against a reference computed in the test
 * with the JDK or the Android Bitmap API. Zip input is built on the fly in a TemporaryFolder,
 * bitmap output is compared byte for byte with the JPEG the test encodes itself, and media
 * descriptions go through a Parcel and back.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The helpers offered to callers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each entry's content is its own name, so reading a file back proves it landed at the path
	 * the entry named.
	 */
	private File zip(String... entries) throws IOException {
		File f = tmp.newFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
			for (String name : entries) {
				out.putNextEntry(new ZipEntry(name));
				out.write(name.getBytes(StandardCharsets.UTF_8));
			}
		}
		return f;
	}

	@Test
	public void unzipExtractsAndRefusesEntriesOutsideTarget() throws Exception {
		File out = new File(tmp.getRoot(), "out");
		AppUtils.unzip(zip("a.txt", "stickers/b.png"), out.getPath());
		assertEquals("a.txt", new String(Files.readAllBytes(new File(out, "a.txt").toPath()), StandardCharsets.UTF_8));
		assertEquals("stickers/b.png", new String(Files.readAllBytes(new File(out, "stickers/b.png").toPath()), StandardCharsets.UTF_8));
		// A directory entry before its files, and the zip is closed afterwards.
		File withFolder = zip("icons/", "icons/c.png");
		AppUtils.unzip(withFolder, out.getPath());
		assertEquals("icons/c.png", new String(Files.readAllBytes(new File(out, "icons/c.png").toPath()), StandardCharsets.UTF_8));
		// On Linux each descriptor the process holds open appears under /proc/self/fd as a link to
		// its file; resolving every link and finding none that is the zip shows unzip closed it.
		File[] descriptors = new File("/proc/self/fd").listFiles();
		for (File fd : descriptors) {
			assertFalse(withFolder.getCanonicalPath().equals(fd.getCanonicalPath()));
		}

		// "../x" and a sibling folder sharing the target's name as prefix are both refused.
		for (String evil : new String[] { "../x", "../out2/y" }) {
			try {
				AppUtils.unzip(zip(evil), out.getPath());
				fail(evil + " extracted");
			} catch (IOException expected) {
			}
		}
		// Neither file exists afterwards, so each refusal came before anything was written.
		assertFalse(new File(tmp.getRoot(), "x").exists());
		assertFalse(new File(tmp.getRoot(), "out2/y").exists());
	}

	@Test
	public void sharedFlagAndVersionName() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertFalse(AppUtils.hasShared(app));
		AppUtils.markShared(app);
		assertTrue(AppUtils.hasShared(app));
		assertEquals("1.0", AppUtils.getVersionName(app));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void bitmapUtil() throws Exception {
		// Noise does not compress well, so the quality has to step down.
		Bitmap noise = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
		// Seed 1 keeps the noise, and so every expected byte array, the same on every run.
		Random r = new Random(1);
		for (int x = 0; x < 256; x++)
			for (int y = 0; y < 256; y++)
				noise.setPixel(x, y, 0xff000000 | r.nextInt(0x1000000));
		ByteArrayOutputStream full = new ByteArrayOutputStream();
		noise.compress(Bitmap.CompressFormat.JPEG, 100, full);
		// The full-quality JPEG must exceed 32 KB, or the search below would stop at 100 and prove
		// nothing about stepping down.
		assertTrue(full.size() > 32 * 1024);
		// The first quality of 100, 96, 92 ... whose output fits in 32 KB.
		ByteArrayOutputStream fit = new ByteArrayOutputStream();
		// fit.size() == 0 makes the first pass run, and reset() drops the previous attempt so
		// size() measures only the current quality.
		for (int q = 100; fit.size() == 0 || fit.size() > 32 * 1024; q -= 4) {
			fit.reset();
			noise.compress(Bitmap.CompressFormat.JPEG, q, fit);
		}
		assertArrayEquals(fit.toByteArray(), BitmapUtil.compressToSize(noise, 32));
		// Unreachable size: stops at the lowest quality, 4.
		ByteArrayOutputStream lowest = new ByteArrayOutputStream();
		noise.compress(Bitmap.CompressFormat.JPEG, 4, lowest);
		assertArrayEquals(lowest.toByteArray(), BitmapUtil.compressToSize(noise, 0.01f));

		// Density 1.5: 3 dip is 4.5 px, rounded to 5; 185 dip is 277.5, 278.
		assertEquals(5, BitmapUtil.dipToPx(RuntimeEnvironment.getApplication(), 3));
		assertEquals(278, BitmapUtil.dipToPx(RuntimeEnvironment.getApplication(), 185.0));

		File png = tmp.newFile("a.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			noise.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// PNG is lossless, so a pixel read from the decoded file equals the original.
		assertEquals(noise.getPixel(7, 9), BitmapUtil.decodeFileSafely(png.getPath()).getPixel(7, 9));
		assertNull(BitmapUtil.decodeFileSafely(new File(tmp.getRoot(), "missing.png").getPath()));
		// A missing path and a directory both come back as null rather than throwing.
		assertNull(BitmapUtil.decodeFileSafely(tmp.newFolder().getPath()));
	}

	@Test
	public void base64EncoderMatchesJavaEncoders() {
		Random r = new Random(2);
		// Lengths 0 to 299 cover every remainder modulo 3 and outputs up to 400 characters; 57
		// bytes make exactly 76 characters, so from 58 bytes on the MIME form has at least one
		// break.
		for (int n = 0; n < 300; n++) {
			byte[] b = new byte[n];
			r.nextBytes(b);
			assertEquals(Base64.getEncoder().encodeToString(b), Base64Encoder.encodeToString(b, false));
			// Line breaks: CRLF after every 76 characters, none at the end (MIME).
			assertEquals("length " + n, Base64.getMimeEncoder().encodeToString(b), Base64Encoder.encodeToString(b, true));
		}
		// A null input yields an empty array, not an exception.
		assertEquals(0, Base64Encoder.encode(null, true).length);
	}

	@Test
	public void intBytesLittleEndianAndViewIndexLevel() {
		// ByteBuffer in little-endian order gives the reference: 0x01020304 becomes 04 03 02 01,
		// -2 becomes FE FF FF FF, and Integer.MIN_VALUE becomes 00 00 00 80.
		for (int v : new int[] { 0x01020304, -2, Integer.MIN_VALUE }) {
			assertArrayEquals(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array(),
					IntByteConverter.toBytes(v));
		}
		ViewIndexHolder holder = new ViewIndexHolder(null);
		holder.setIndex(null, null, 3);
		assertEquals(3, holder.getIndex());
	}

	@Test
	public void descriptionAndQueueItemParcelRoundTrip() {
		Bundle extras = new Bundle();
		extras.putString("k", "v");
		MediaDescriptionCompat desc = new MediaDescriptionCompat.Builder().setMediaId("id1").setTitle("标题")
				.setSubtitle("sub").setDescription("desc").setIconUri(Uri.parse("http://images.example/i.png"))
				.setMediaUri(Uri.parse("http://cdn.example/m.mp3")).setExtras(extras).build();
		Parcel p = Parcel.obtain();
		desc.writeToParcel(p, 0);
		// Writing leaves the position at the end; rewinding to 0 lets the creator read from the
		// first byte.
		p.setDataPosition(0);
		assertSameDescription(desc, new MediaDescriptionCreator().createFromParcel(p));
		p.recycle();

		MediaSessionCompat.QueueItem item = new MediaSessionCompat.QueueItem(desc, 42);
		p = Parcel.obtain();
		item.writeToParcel(p, 0);
		p.setDataPosition(0);
		// The item is read through QueueItemCreator rather than its own CREATOR, so a matching id
		// and description show this creator reads what writeToParcel wrote.
		MediaSessionCompat.QueueItem back = (MediaSessionCompat.QueueItem) new QueueItemCreator().createFromParcel(p);
		p.recycle();
		assertEquals(42, back.getQueueId());
		assertSameDescription(desc, back.getDescription());
	}

	/**
	 * Texts are compared through toString because two CharSequence implementations with the same
	 * text need not be equal; the extras are checked by their single key.
	 */
	private static void assertSameDescription(MediaDescriptionCompat a, MediaDescriptionCompat b) {
		assertEquals(a.getMediaId(), b.getMediaId());
		assertEquals(a.getTitle().toString(), b.getTitle().toString());
		assertEquals(a.getSubtitle().toString(), b.getSubtitle().toString());
		assertEquals(a.getDescription().toString(), b.getDescription().toString());
		assertEquals(a.getIconUri(), b.getIconUri());
		assertEquals(a.getMediaUri(), b.getMediaUri());
		assertEquals("v", b.getExtras().getString("k"));
	}
}
