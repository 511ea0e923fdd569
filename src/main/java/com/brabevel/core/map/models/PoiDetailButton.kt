package com.brabevel.core.map.models

import com.brabevel.core.util.JniAccess

/**
 * This model represents a button that can be shown in the details of a POI.
 *
 * @param name name of the button that will be used as the title of the button
 * @param action action type of the button. Tells the desired action by button
 * @param intentInformation the information of action. This can be a website URL, phone no or text
 * @param iconUrl url of the icon image that will be shown in button.
 */
@JniAccess(method = ["getButtons"], source = ["Poi.cpp"])
public data class PoiDetailButton(
    val name: String,
    val action: PoiDetailButtonAction,
    val intentInformation: String,
    val iconUrl: String
)
