/*
 * Shows each paired Bluetooth device as a row of name and address and, on a tap, finishes with
 * that row's address as the result.
 */
package com.sk.trade.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.sk.trade.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired Bluetooth devices; a tap returns RESULT_OK with the device's address under
 * "DeviceAddress".
 */
public class DeviceListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);

        // Kept parallel to names: index i holds the address of row i, so the tapped position finds
        // the address without parsing the row text.
        final List<String> addresses = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            addresses.add(device.getAddress());
            names.add(device.getName() + "\n" + device.getAddress());
        }

        ListView pairedDevices = findViewById(R.id.paired_devices);
        pairedDevices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        pairedDevices.setOnItemClickListener((parent, view, position, id) -> {
            // The caller reads the address under "DeviceAddress" from the result intent; finishing
            // right after hands it back.
            setResult(Activity.RESULT_OK, new Intent().putExtra("DeviceAddress", addresses.get(position)));
            finish();
        });
    }
}
