/*
 * Shows and edits one lamp's settings: four on/off switches and a screen-off time window made of a
 * start and an end hour:minute. Arguments read in onCreate fill viewModel.childId and name.
 * onViewCreated wires the pickers and buttons, and initData registers observers and listeners and
 * then fetches the status. Switch listeners and the OK button write into
 * viewModel.deviceStatusBean and send partial edits, while viewModel.sendEditRequest blocks those
 * sends whenever the switches are set from code. A local broadcast receiver, active between
 * onStart and onStop, reloads the status when a status-change message arrives.
 */
package com.valvafen.lamp.mobile.ui.devicemanage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.TimeUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.DeviceStatusBean
import com.valvafen.lamp.mobile.databinding.FragmentDevicesManageBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint(BaseLangFragment::class)
class DevicesManageFragment : Hilt_DevicesManageFragment() {

    private var binding: FragmentDevicesManageBinding? = null
    private val viewModel: DevicesManageViewModel by viewModels()
    /**
     * Created in onViewCreated, which runs before onStart registers it, so the lateinit is set by
     * the time it is used.
     */
    private lateinit var deviceChangedReceiver: DeviceChangeReceiver

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        BarUtils.setStatusBarLightMode(activity, true)
        binding = FragmentDevicesManageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Runs before the view exists, so childId and name are already on the view model when
     * onViewCreated builds the title; a missing key yields an empty string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            viewModel.childId = it.getString("childId", "")
            viewModel.name = it.getString("name","")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The skeleton stays up until the first status response hides it, on either success or
        // failure.
        showSkeleton()
        binding?.apply {

            // Pushes the toolbar below the status bar by that bar's height.
            toolbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

            toolbar.setNavigationOnClickListener {
                findNavController().popBackStack()
            }

            lampNameTv.text = getString(R.string.who_lamp, viewModel.name)
            disableScreenTv.clickDelay {
                selectTimeGroup.visibility = View.VISIBLE
            }

            // Picker values 0..23 and 0..59 are used directly as indexes into viewModel.hours and
            // viewModel.minutes here and in the value listeners, so those lists need at least 24
            // and 60 entries.
            timePicker1.apply {
                displayedValues = viewModel.hours.toTypedArray()
                maxValue = 23
                minValue = 0
            }
            timePicker2.apply {
                displayedValues = viewModel.minutes.toTypedArray()
                maxValue = 59
                minValue = 0
            }
            setTimeDefaultValue(this)

            // Switching between the start and end radio buttons loads that time's stored hour and
            // minute into the two pickers. Setting the value from code does not fire the pickers'
            // value-change listeners, so the stored pair is not rewritten.
            selectTimeRg.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.start_time_rb -> {
                        timePicker1.value = viewModel.startTime.first
                        timePicker2.value = viewModel.startTime.second
                    }
                    R.id.end_time_rb -> {
                        timePicker1.value = viewModel.endTime.first
                        timePicker2.value = viewModel.endTime.second
                    }
                }
            }

            // Edits the start time when the start button is checked, and otherwise the end time,
            // so an unchecked group also edits the end. The label combines the new hour with the
            // minute already stored, then only the hour of the pair is replaced.
            timePicker1.setOnValueChangedListener { picker, oldVal, newVal ->
                if (startTimeRb.isChecked) {
                    startTimeRb.text = getString(
                        R.string.disable_screen_start_time,
                        viewModel.hours[newVal],
                        viewModel.minutes[viewModel.startTime.second]
                    )
                    viewModel.startTime = viewModel.startTime.copy(first = newVal)
                } else {
                    endTimeRb.text = getString(
                        R.string.disable_screen_end_time,
                        viewModel.hours[newVal],
                        viewModel.minutes[viewModel.endTime.second]
                    )
                    viewModel.endTime = viewModel.endTime.copy(first = newVal)
                }
            }

            // Mirrors the hour listener for minutes: the stored hour plus the new minute builds
            // the label, then only the minute of the pair is replaced.
            timePicker2.setOnValueChangedListener { picker, oldVal, newVal ->
                if (startTimeRb.isChecked) {
                    startTimeRb.text = getString(
                        R.string.disable_screen_start_time,
                        viewModel.hours[viewModel.startTime.first],
                        viewModel.minutes[newVal]
                    )

                    viewModel.startTime = viewModel.startTime.copy(second = newVal)

                } else {
                    endTimeRb.text = getString(
                        R.string.disable_screen_end_time,
                        viewModel.hours[viewModel.endTime.first],
                        viewModel.minutes[newVal]
                    )
                    viewModel.endTime = viewModel.endTime.copy(second = newVal)
                }
            }

            // Commits the chosen window. setSelectTime refreshes the summary label and fills both
            // calendars from the view model, which are then formatted as 24-hour strings. For
            // example, startTime (22,5) becomes "22:05". Only the mode and the range are sent.
            okBtn.clickDelay {
                selectTimeGroup.visibility = View.GONE
                val startCal = Calendar.getInstance()
                val endCal = Calendar.getInstance()
                binding?.apply {
                    setSelectTime(this, startCal,endCal)

                }
                val start = TimeUtils.date2String(startCal.time,"HH:mm")
                val end = TimeUtils.date2String(endCal.time,"HH:mm")
                viewModel.deviceStatusBean.disableScreenTimeRange = listOf(start,end)
                viewModel.editDevicesStatus(
                    DeviceStatusBean(
                        disableScreenTimeMode = viewModel.deviceStatusBean.disableScreenTimeMode,
                        disableScreenTimeRange = viewModel.deviceStatusBean.disableScreenTimeRange,
                    )
                )
            }

            initData(this)
            deviceChangedReceiver = DeviceChangeReceiver()
        }

    }

    /**
     * Reacts only to intents whose "msgType" extra equals "statusChange"; others and null intents
     * are ignored.
     */
    inner class DeviceChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                val msgType = intent.getStringExtra("msgType")
                if (msgType == "statusChange") {
                    refreshStatus()
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Listens for the "message.device.status.change" action only while the fragment is
        // started, and onStop removes the listener.
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(deviceChangedReceiver, IntentFilter("message.device.status.change"))
    }


    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(activity)
            .unregisterReceiver(deviceChangedReceiver)
    }

    fun refreshStatus() {
        viewModel.getDevicesStatus()
    }

    /**
     * Moves the pickers to the start time and refreshes the summary label. The calendars are only
     * scratch values for setSelectTime and are discarded.
     */
    private fun setTimeDefaultValue(binding: FragmentDevicesManageBinding) {
        binding.apply {

            timePicker1.value = viewModel.startTime.first
            timePicker2.value = viewModel.startTime.second

            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            setSelectTime(this, startCalendar, endCalendar)

        }
    }

    /**
     * Both calendars come from getInstance, so they share today's date and differ only in the hour
     * and minute set here. A window such as 08:00–12:00 takes the first branch. A window such as
     * 22:00–06:00 is not "before", so the end hour gets the prefix. Seconds and milliseconds are
     * left from getInstance.
     */
    private fun setSelectTime(binding: FragmentDevicesManageBinding, startCal: Calendar, endCal: Calendar) {
        binding.apply {
            startCal.set(Calendar.HOUR_OF_DAY, viewModel.startTime.first)
            startCal.set(Calendar.MINUTE, viewModel.startTime.second)

            endCal.set(Calendar.HOUR_OF_DAY, viewModel.endTime.first)
            endCal.set(Calendar.MINUTE, viewModel.endTime.second)

            if (startCal.time.before(endCal.time)) {
                disableScreenTv.text = getString(
                    R.string.disable_screen_time_part,
                    viewModel.hours[viewModel.startTime.first],
                    viewModel.minutes[viewModel.startTime.second],
                    viewModel.hours[viewModel.endTime.first],
                    viewModel.minutes[viewModel.endTime.second],
                )
            } else {
                // end time is not after start time, so it falls on the next day
                disableScreenTv.text = getString(
                    R.string.disable_screen_time_part,
                    viewModel.hours[viewModel.startTime.first],
                    viewModel.minutes[viewModel.startTime.second],
                    "次日${viewModel.hours[viewModel.endTime.first]}",
                    viewModel.minutes[viewModel.endTime.second],
                )
            }

        }
    }

    /**
     * Registers both observers before the listeners and before the first fetch at the end, so the
     * initial response finds the switches already wired and the flag handling below in place.
     */
    private fun initData(binding: FragmentDevicesManageBinding) {
        viewModel.deviceStatusResult.observe(viewLifecycleOwner) { result ->
            handleResult(result, success = {
                it.data?.let { bean ->
                    viewModel.deviceStatusBean.disableScreen = bean.disableScreen
                    // Copies the server state into the bean that the switch listeners and the OK
                    // button read from. An absent range keeps the previous one.
                    viewModel.deviceStatusBean.eyeCareMode = bean.eyeCareMode
                    viewModel.deviceStatusBean.focusMode = bean.focusMode
                    viewModel.deviceStatusBean.sitMode = bean.sitMode
                    viewModel.deviceStatusBean.disableScreenTimeMode = bean.disableScreenTimeMode
                    bean.disableScreenTimeRange?.let { range ->
                        viewModel.deviceStatusBean.disableScreenTimeRange = range
                    }
                    // switches are set programmatically here, so no edit requests are sent meanwhile
                    viewModel.sendEditRequest = false
                    setDefaultValue(binding, bean)
                    viewModel.sendEditRequest = true
                } ?: let {
                    // With no data, the switches keep their current state, but sending is
                    // re-enabled so user changes still go out.
                    viewModel.sendEditRequest = true
                }
                hideSkeleton()
            }) {
                hideSkeleton()
                // Shows a toast only when the failure carries a non-blank message.
                if (it.message.isNullOrBlank().not()) {
                    showToastShort(it.message)
                }
            }
        }
        // A successful edit needs no UI change, since the switch already shows the new state.
        viewModel.editDeviceStatusResult.observe(viewLifecycleOwner) { result ->
            handleResult(result, success = {
                it.data
            }) {
                // restore the last known state without triggering further edit requests, then
                // reload the confirmed state from the server
                viewModel.sendEditRequest = false
                setDefaultValue(binding, viewModel.deviceStatusBean)
                viewModel.sendEditRequest = true
                viewModel.getDevicesStatus()
                it.message?.let { message ->
                    showToastShort(message)
                }
            }
        }
        // Each listener records the new state in the bean as 1 or 0 before checking
        // sendEditRequest, so the bean stays in step with the switches even during programmatic
        // updates.
        binding.apply {

            disableScreenSw.setOnCheckedChangeListener { _, isChecked ->
                viewModel.deviceStatusBean.disableScreen = if (isChecked) 1 else 0
                if (viewModel.sendEditRequest.not())
                    return@setOnCheckedChangeListener
                // Sends only the changed field rather than the whole bean.
                viewModel.editDevicesStatus(
                    DeviceStatusBean(disableScreen = viewModel.deviceStatusBean.disableScreen)
                )
            }

            eyeProtectSw.setOnCheckedChangeListener { _, isChecked ->
                viewModel.deviceStatusBean.eyeCareMode = if (isChecked) 1 else 0
                if (viewModel.sendEditRequest.not())
                    return@setOnCheckedChangeListener
                viewModel.editDevicesStatus(
                    DeviceStatusBean(eyeCareMode = viewModel.deviceStatusBean.eyeCareMode)
                )
            }

            studyModeSw.setOnCheckedChangeListener { _, isChecked ->
                viewModel.deviceStatusBean.focusMode = if (isChecked) 1 else 0
                if (viewModel.sendEditRequest.not())
                    return@setOnCheckedChangeListener
                viewModel.editDevicesStatus(
                    DeviceStatusBean(focusMode = viewModel.deviceStatusBean.focusMode)
                )
            }

            sitCheckSw.setOnCheckedChangeListener { _, isChecked ->
                viewModel.deviceStatusBean.sitMode = if (isChecked) 1 else 0
                if (viewModel.sendEditRequest.not())
                    return@setOnCheckedChangeListener
                viewModel.editDevicesStatus(
                    DeviceStatusBean(sitMode = viewModel.deviceStatusBean.sitMode)
                )
            }

            // The time layout is shown or hidden before the flag check, so a status loaded from
            // the server also updates its visibility. Turning the mode off also closes the time
            // selection group.
            disableScreenTimeSw.setOnCheckedChangeListener { _, isChecked ->
                viewModel.deviceStatusBean.disableScreenTimeMode = if (isChecked) 1 else 0
                if (isChecked) {
                    binding.disableTimeLayout.visibility = View.VISIBLE
                } else {
                    binding.disableTimeLayout.visibility = View.GONE
                    binding.selectTimeGroup.visibility = View.GONE
                }
                if (viewModel.sendEditRequest.not())
                    return@setOnCheckedChangeListener
                // The mode is sent together with the current range, the same pair the OK button
                // sends.
                viewModel.editDevicesStatus(
                    DeviceStatusBean(
                        disableScreenTimeMode = viewModel.deviceStatusBean.disableScreenTimeMode,
                        disableScreenTimeRange = viewModel.deviceStatusBean.disableScreenTimeRange,
                    )
                )
            }
        }

        // Issued last, so the response is handled by the observers registered above.
        viewModel.getDevicesStatus()
    }

    /**
     * Applies a status bean to the UI. It parses the range first, then sets the switches, which
     * fires their listeners, so callers turn sendEditRequest off around it. Finally it refreshes
     * the pickers, the summary and the radio labels from the resulting times.
     */
    private fun setDefaultValue(binding: FragmentDevicesManageBinding, it: DeviceStatusBean) {
        binding.apply {
            try {
                // Needs at least two "H:mm" strings. For example, ["22:30", "06:00"] gives
                // startTime (22,30) and endTime (6,0); extra entries are ignored.
                if (it.disableScreenTimeRange.isNullOrEmpty().not()) {
                    it.disableScreenTimeRange?.let { range ->
                        if (range.isNotEmpty() && range.size > 1) {
                            val startArr = range[0].split(":")
                            viewModel.startTime = Pair(
                                startArr[0].trim().toInt(),
                                startArr[1].trim().toInt()
                            )

                            // If the end string fails to parse after the start succeeded,
                            // startTime keeps its new value and endTime its old one, because the
                            // exception skips only the rest of the block.
                            val endArr = range[1].split(":")
                            viewModel.endTime = Pair(
                                endArr[0].trim().toInt(),
                                endArr[1].trim().toInt()
                            )
                        }
                    }
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
            // Each switch is on only for the value 1; any other value turns it off.
            disableScreenSw.isChecked = it.disableScreen == 1
            eyeProtectSw.isChecked = it.eyeCareMode == 1
            sitCheckSw.isChecked = it.sitMode == 1
            studyModeSw.isChecked = it.focusMode == 1
            disableScreenTimeSw.isChecked = it.disableScreenTimeMode == 1

            // The fragment's own binding is looked up, so the picker refresh is skipped if it is
            // null.
            this@DevicesManageFragment.binding?.let { fragmentBinding ->
                setTimeDefaultValue(fragmentBinding)
            }
            // The radio labels are rebuilt from the stored times, since the picker listeners that
            // normally set them do not fire on programmatic changes.
            startTimeRb.text = getString(
                R.string.disable_screen_start_time,
                viewModel.hours[viewModel.startTime.first],
                viewModel.minutes[viewModel.startTime.second]
            )
            endTimeRb.text = getString(
                R.string.disable_screen_end_time,
                viewModel.hours[viewModel.endTime.first],
                viewModel.minutes[viewModel.endTime.second]
            )
        }
    }

}
