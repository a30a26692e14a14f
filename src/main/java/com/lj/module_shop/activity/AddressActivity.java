/*
 * Shows and edits one delivery address. onCreate reads the passed address and id, binds the views,
 * wires back and save, and fills the form when an address was passed. save checks the three text
 * fields and sends them to the presenter with the passed address's region codes. The presenter's
 * success then calls onAddressSaved, which closes the screen with RESULT_OK.
 */
package com.lj.module_shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lj.module_shop.R;
import com.lj.module_shop.model.MallAddressVo;
import com.lj.module_shop.mvp.address.AddressPresenter;
import com.lj.module_shop.mvp.address.AddressView;
import com.miriria.base_self_innovate.base_.BaseActivity;

/**
 * Edits the delivery address that ConfirmActivity passes ("address", "addressId"); a saved address
 * returns RESULT_OK so the caller reloads it.
 */
@Route(path = "/shop/address")
public class AddressActivity extends BaseActivity implements AddressView {

    public MallAddressVo address;
    public long addressId;

    public EditText et_name;
    public EditText et_phone;
    public TextView tv_region;
    public EditText et_address;

    public AddressPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        address = (MallAddressVo) getIntent().getSerializableExtra("address");
        // An explicit "addressId" extra wins. Without it the passed address's id is used, else 0,
        // which the presenter treats as adding a new address. Example: no extra and an address
        // with id 42 gives 42.
        addressId = getIntent().getLongExtra("addressId", address == null || address.getAddressId() == null ? 0 : address.getAddressId());

        et_name = findViewById(R.id.et_address_name);
        et_phone = findViewById(R.id.et_address_phone);
        tv_region = findViewById(R.id.tv_address_region);
        et_address = findViewById(R.id.et_address_detail);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_address_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // The presenter is created and the views are bound before showAddress fills them.
        presenter = new AddressPresenter(this);
        if (address != null) {
            showAddress(address);
        }
    }

    public void save() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String detail = et_address.getText().toString().trim();
        // Fields are checked in the order name, phone, detail, after trimming, so blank input
        // counts as empty. The first empty field stops the save with a toast.
        if (TextUtils.isEmpty(name)) {
            toast("请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            toast("请输入详细地址");
            return;
        }
        // The region is only displayed on this screen. The codes come from the passed address,
        // with 0 for any missing code or when no address was passed.
        presenter.updateAddress(addressId, name, phone, code(address == null ? null : address.getProCode()),
                code(address == null ? null : address.getCityCode()), code(address == null ? null : address.getAreaCode()), detail);
    }

    private static int code(Integer value) {
        return value == null ? 0 : value;
    }

    @Override
    public void showAddress(MallAddressVo address) {
        et_name.setText(address.getName());
        et_phone.setText(address.getPhone());
        // Missing region parts become empty, and the province, city and area are joined with no
        // separator.
        tv_region.setText(text(address.getProStr()) + text(address.getCityStr()) + text(address.getAreaStr()));
        et_address.setText(address.getAddress());
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void onAddressSaved(MallAddressVo saved) {
        // The saved address returned by the presenter is not read here.
        setResult(RESULT_OK);
        finish();
    }
}
