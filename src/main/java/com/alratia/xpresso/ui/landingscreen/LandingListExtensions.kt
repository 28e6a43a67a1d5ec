package com.alratia.xpresso.ui.landingscreen

import app.adapter.LandingListAdapter
import app.filter.FilterItem

/** Shows these languages in the landing list. */
fun LandingListAdapter.submitList(list: List<FilterItem>) = setItems(ArrayList(list))
