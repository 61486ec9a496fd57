package com.belbefen.jxt;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.belbefen.jxt.activity.SlidingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.reset();
	}

	@Test
	public void teacherSeesTheTeacherMenu() {
		SlidingActivity main = AppDriver.signIn("teacher");
		assertEquals("王老师", AppDriver.text(main, R.id.textview_name));
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_work_messages).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.btn_score).getVisibility());
	}
}
