/*
 * Reads a test asset and expects its three lines joined with no separator. For an asset that does
 * not exist it expects an empty string, not null or an exception.
 */
package com.renvibex.utils.files.reader;

import static org.junit.Assert.assertEquals;

import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileAssetReaderTest {

	@Test
	public void joinsTheLinesAndGivesNothingForAMissingAsset() {
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		assertEquals("first linesecond linethird line", FileAssetReader.read(assets, "lines.txt"));
		assertEquals("", FileAssetReader.read(assets, "missing.txt"));
	}
}
