package com.IxroTra.JumpingWorld.gamefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChickenWorldActivityTest {

	@Test
	public void startsWithTheGameViewInAFullscreenLayout() {
		ChickenWorldActivity activity = Robolectric.buildActivity(ChickenWorldActivity.class).setup().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		RelativeLayout mainLayout = (RelativeLayout) content.getChildAt(0);
		assertEquals(1, mainLayout.getChildCount());
		assertTrue(mainLayout.getChildAt(0) instanceof GLSurfaceView);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}
}
