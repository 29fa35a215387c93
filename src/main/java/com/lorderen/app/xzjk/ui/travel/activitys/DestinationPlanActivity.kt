/*
 * Lets the user pick a destination in one of three ways: typing a query, using the current
 * location, or choosing a point on a map. The chosen MapLocation goes back to the caller under the
 * "map_location" extra. Two fragments share the fl_search container: a history fragment while the
 * search text is empty and a result fragment otherwise. mIsResultPage records which one is
 * visible, so show and hide run only when the view changes. Text edits, the keyboard search action
 * and outside calls all go through search(name, doEdtSet). Every path that picks a location ends
 * in setResult(RESULT_OK) and finish().
 */
package com.lorderen.app.xzjk.ui.travel.activitys

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.TravelActivitySearchBinding
import com.lorderen.app.xzjk.ui.travel.fragments.SearchHistoryFragment
import com.lorderen.app.xzjk.ui.travel.fragments.SearchResultFragment
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.permission.AmapLocationPermission
import com.blankj.utilcode.util.FragmentUtils
import com.lorderen.trackbase.util.StringResUtils
import com.hjq.permissions.XXPermissions

/**
 * 目的地规划
 */
class DestinationPlanActivity : BaseActivity<BaseViewModel, TravelActivitySearchBinding>() {

    /**
     * The holder type travels as an int extra and is read back in initView. The callback is passed
     * to the launching activity's startActivityForResult, which receives the result.
     */
    companion object Launcher {
            val INTENT_KEY_MAPS_HOLDER_TYPE = "maps_holder_type"

            @JvmStatic
            fun startActivityForResult(
                mapsHolderType: Int,
                activity: BaseActivity<*, *>,
                callback: BaseActivity.ActivityResultCallback?
            ) {
                val intent = Intent(activity, DestinationPlanActivity::class.java)
                intent.putExtra(INTENT_KEY_MAPS_HOLDER_TYPE, mapsHolderType)
                activity.startActivityForResult(intent, callback)
            }
    }

    /**
     * Holder types 0, 3 and 4 each set their own hint, and 3 and 4 also hide llCenter. Any other
     * value, including the -1 default for a missing extra, keeps the layout's own hint.
     */
    private var mMapsHolderType = 0
    private var mSearchEdt: EditText? = null

    private var mHistoryFragment: SearchHistoryFragment? = null
    private var mResultFragment: SearchResultFragment? = null



    /**
     * Starts false because the result fragment is added hidden in initView.
     */
    private var mIsResultPage = false

    private val mSearchEdtWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Empty text returns to the history view and clears old results. Any other text starts
            // a search on each edit, and doEdtSet is false because the field already holds the
            // text.
            if (TextUtils.isEmpty(mSearchEdt!!.text.toString())) {
                showHistoryFragment()
                mResultFragment!!.clear()
            }else{
                search(mSearchEdt!!.text.toString(),false)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }


    }

    override fun onBindViewClick() {
        setOnClickNoRepeat { }

    }

    override fun initView(savedInstanceState: Bundle?) {

        setLeftTitle("")
        getTitleBar()?.setLineVisible(false)

        mMapsHolderType = intent.getIntExtra(INTENT_KEY_MAPS_HOLDER_TYPE, -1)
        // Must run before the when block below, which dereferences mSearchEdt with !!.
        initSearchEdt()
        initListener()



        when (mMapsHolderType) {
            0 -> {
                mSearchEdt!!.hint = StringResUtils.getString(R.string.homepage_hint_input_destination)
            }

            3 -> {
                mSearchEdt!!.hint = StringResUtils.getString(R.string.homepage_hint_input_taxi_destination)
                mBinding.llCenter.visibility = View.GONE
            }

            4 -> {
                mSearchEdt!!.hint = StringResUtils.getString(R.string.homepage_hint_input_ebicycling_destination)
                mBinding.llCenter.visibility = View.GONE
            }
        }

        // Both fragments are tagged with their class names. The history fragment is added visible
        // and the result fragment hidden (fifth argument true), which matches mIsResultPage =
        // false.
        mHistoryFragment = SearchHistoryFragment.create()
        FragmentUtils.add(supportFragmentManager,mHistoryFragment!!, R.id.fl_search,mHistoryFragment!!.javaClass.getName(),false,false)
        mResultFragment = SearchResultFragment.newInstance()
        FragmentUtils.add(supportFragmentManager,mResultFragment!!, R.id.fl_search,mResultFragment!!.javaClass.getName(),true,false)
    }

    private fun initListener() {
        mBinding.ivBack.setOnClickListener(View.OnClickListener {
            finish()
        })

        mBinding.myLocation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Asks for coarse and fine location. The callback passes a non-null location to
                // mapChooseResult, which ends the screen; a null location is ignored and the
                // screen stays open.
                XXPermissions.with(getContext())
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(AmapLocationPermission(this@DestinationPlanActivity,
                        -1,object :com.lorderen.trackbase.location.LocationCallback{
                        override fun mapLocation(mapLocation: MapLocation?) {
                           mapLocation?.let {
                               mapChooseResult(it)
                           }
                        }
                    }));
            }
        })

        mBinding.flMapLocChoose.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View){
                // The picked point comes back through LocationResultListener, which calls
                // mapChooseResult.
                ChooseLocationActivity.startActivityForResult(
                    this@DestinationPlanActivity,
                    LocationResultListener(this@DestinationPlanActivity)
                )

            }
        })
    }

    /**
     * Adds the location to history only if a SearchHistoryFragment is found, then returns it to
     * the caller and closes either way.
     */
    fun mapChooseResult(mapLocation: MapLocation){
        var view = FragmentUtils.findFragment(supportFragmentManager,SearchHistoryFragment::class.java)
        if (view is SearchHistoryFragment){
            view.addHistory(mapLocation)
        }

        val intent = Intent()
        intent.putExtra("map_location",mapLocation as android.os.Parcelable?)
        setResult(RESULT_OK,intent)
        finish()
    }


    private fun showHistoryFragment(){
        // The guard makes repeated calls with empty text do nothing after the first.
        if (!mIsResultPage)return
        mIsResultPage = false;
        FragmentUtils.show(mHistoryFragment!!)
        FragmentUtils.hide(mResultFragment!!)
    }

    private fun showResultFragment(){
        if (mIsResultPage)return
        mIsResultPage = true
        FragmentUtils.hide(mHistoryFragment!!)
        FragmentUtils.show(mResultFragment!!)
    }

    private fun initSearchEdt(){
        mSearchEdt = mBinding.edtSearch
        mSearchEdt?.addTextChangedListener(mSearchEdtWatcher)
        mSearchEdt?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed. Returning false leaves other actions to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    search(mSearchEdt?.text.toString(),false)
                    return true
                }

                return false
            }
        })
    }

    /**
     * When doEdtSet is true, the watcher is detached while the text is written, so setText does
     * not start a second search. For example, search("park", true) shows the results, puts "park"
     * in the field with the cursor at 4, reattaches the watcher and queries the result fragment
     * once.
     */
    fun search(name:String?,doEdtSet:Boolean){
        if (TextUtils.isEmpty(name)){
            showHistoryFragment()
        }else{
            showResultFragment()
            if (doEdtSet){
                mSearchEdt!!.removeTextChangedListener(mSearchEdtWatcher)
                mSearchEdt!!.setText(name)
                mSearchEdt!!.setSelection(mSearchEdt!!.text.toString().length)
                mSearchEdt!!.addTextChangedListener(mSearchEdtWatcher)
            }
            mResultFragment!!.search(name)
        }
    }

    /**
     * Returns the location straight away and, unlike mapChooseResult, does not add it to history.
     */
    fun search(mapLocation: MapLocation?){
        val intent = Intent()
        intent.putExtra("map_location",mapLocation as android.os.Parcelable?)
        setResult(RESULT_OK,intent)
        finish()
    }
}
