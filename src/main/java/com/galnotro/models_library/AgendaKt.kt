package com.galnotro.models_library
