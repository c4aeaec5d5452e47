package com.lanretro.ncpv2.bridge
