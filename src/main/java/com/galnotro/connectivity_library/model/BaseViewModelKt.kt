package com.galnotro.connectivity_library.model
