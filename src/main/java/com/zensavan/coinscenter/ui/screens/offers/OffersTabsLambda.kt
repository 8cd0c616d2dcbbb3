package com.zensavan.coinscenter.ui.screens.offers
