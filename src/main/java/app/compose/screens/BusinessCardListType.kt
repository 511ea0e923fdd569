package app.compose.screens

import com.google.gson.reflect.TypeToken
import com.galnotro.models_library.BusinessCard

/** Gson type token for a list of business cards. */
class BusinessCardListType : TypeToken<List<BusinessCard?>>()
