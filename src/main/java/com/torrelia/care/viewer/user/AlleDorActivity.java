package com.torrelia.care.viewer.user;

import com.torrelia.care.viewer.cloud.OtherWebPageActivity;

/**
 * The device's AI album page: a web page opened with the extras "title" and "web_url".
 */
public class AlleDorActivity extends OtherWebPageActivity {
}
