/*
 * Shows the logged user's profile and routes account actions such as editing, logging out,
 * addresses, orders, password and photo changes. The profile editor is started through a result
 * launcher registered in onCreate, and a returned deletion flag logs the user out. A picked photo
 * comes back through onActivityResult and is packed as multipart parts. AccountPresenter uploads
 * it and calls onSuccessUpload to show the new image.
 */
package app.rendafen.android.ui.landing.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.ImageUploadResponse
import app.rendafen.android.ui.account.changepassword.ChangePasswordActivity
import app.rendafen.android.ui.account.editprofile.EditProfileActivity
import app.rendafen.android.ui.address.list.AddressListActivity
import app.rendafen.android.ui.base.BaseFragment
import app.rendafen.android.ui.landing.FragmentClickListener
import app.rendafen.android.ui.orders.list.OrderListActivity
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.LoggedUser
import app.rendafen.android.util.loadImgProfile
import app.rendafen.android.util.makeGone

import com.github.dhaval2404.imagepicker.ImagePicker
import com.makeramen.roundedimageview.RoundedImageView

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AccountFragment : BaseFragment(), AccountView {

    @Inject
    lateinit var presenter: AccountPresenter
    /**
     * Set in onAttach from the host context, which must implement FragmentClickListener or the
     * cast throws ClassCastException.
     */
    private lateinit var fragmentClickListener: FragmentClickListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentClickListener = context as FragmentClickListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must precede attachView, since presenter is a lateinit field filled by the
        // component.
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)
        showContent()
        fragmentClickListener.onSelectBottomBar(4)
    }

    override fun onResume() {
        super.onResume()
        // Binding on every resume makes the profile reflect changes saved in other screens;
        // listeners are replaced each time.
        initViews()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        val btnBack = requireView().findViewById<TextView>(R.id.btnBack)
        btnBack.makeGone()
        val btnSave = requireView().findViewById<Button>(R.id.btn_Done)
        btnSave.makeGone()

        requireView().findViewById<TextView>(R.id.tvTitle).text =
            requireContext().getString(R.string.title_my_account)
        // Throws if no account is stored, so this screen assumes a logged-in user.
        val dashBoardResponse = LoggedUser.getInstance().account!!
        requireView().findViewById<TextView>(R.id.txt_Username).text =
            dashBoardResponse.fullName
        requireView().findViewById<TextView>(R.id.txt_Phone).text =
            dashBoardResponse.mobileNumber.toString()
        requireView().findViewById<TextView>(R.id.txt_Email).text = dashBoardResponse.email
        // A null or empty image path falls back to the default icon; otherwise the remote image
        // loads and the hideImage view is hidden.
        if (dashBoardResponse.profileImage.isNullOrEmpty()) {
            requireView().findViewById<RoundedImageView>(R.id.img_ProfilePicture)
                .setImageResource(R.drawable.ic_profile)
        } else {
            requireView().findViewById<RoundedImageView>(R.id.img_ProfilePicture).loadImgProfile(
                LoggedUser.getInstance().account!!.profileImage
            )
            val hideImage = requireView().findViewById<ImageView>(R.id.hideImage)
            hideImage.makeGone()
        }

        requireView().findViewById<Button>(R.id.btn_Profile).setOnClickListener {
            val editProfileIntent = Intent(requireContext(), EditProfileActivity::class.java)
            // Uses the launcher from onCreate, which has already run by onResume, so the editor
            // can report a deleted account.
            resultForDeleteUser!!.launch(editProfileIntent)
        }
        requireView().findViewById<Button>(R.id.btn_Logout).setOnClickListener {
            // The session is cleared before the host is told, so the host sees a logged-out state.
            LoggedUser.getInstance().logout()
            fragmentClickListener.onLogOut()
        }
        requireView().findViewById<TextView>(R.id.txt_Address).setOnClickListener {
            ActivitiesManager.goTOAnotherActivityWithBundle(
                requireContext(),
                AddressListActivity::class.java,
                Bundle()
            )
        }
        requireView().findViewById<TextView>(R.id.txt_Orders).setOnClickListener {
            ActivitiesManager.goTOAnotherActivityWithBundle(
                requireContext(),
                OrderListActivity::class.java,
                Bundle()
            )
        }

        requireView().findViewById<TextView>(R.id.txt_ChangePassword)
            .setOnClickListener {
                ActivitiesManager.goTOAnotherActivityWithBundle(
                    requireContext(),
                    ChangePasswordActivity::class.java,
                    Bundle()
                )
            }

        requireView().findViewById<RoundedImageView>(R.id.img_ProfilePicture).setOnClickListener {
            // Opens the picker with cropping, a 1024 compress limit and a 1080 by 1080 cap; the
            // result arrives in onActivityResult.
            ImagePicker.with(this)
                .crop()
                .compress(1024)
                .maxResultSize(1080, 1080)
                .start()
            val hideImage = requireView().findViewById<ImageView>(R.id.hideImage)
            hideImage.makeGone()
        }
    }

    /**
     * Registered in onCreate, as result launchers must be registered before the fragment is
     * started.
     */
    private var resultForDeleteUser: ActivityResultLauncher<Intent>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resultForDeleteUser =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val intent = result.data!!
                    val deleted = intent.getBooleanExtra(
                        "User_Deleted", false
                    )
                    if (deleted) {
                        LoggedUser.getInstance().logout()
                        fragmentClickListener.onAccountDeletion()
                    }
                }
            }
    }

    @SuppressLint("StringFormatInvalid")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaching this fragment is treated as an ImagePicker result, branching only
        // on the result code.
        when (resultCode) {
            Activity.RESULT_OK -> {
                val file = ImagePicker.getFile(data)!!
                val filePath = ImagePicker.getFilePath(data)!!

                // The file is sent as the profileImage form part under its own file name, and the
                // user id as a separate text part.
                val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                val imagePart = MultipartBody.Part.createFormData(
                    "profileImage",
                    file.name,
                    requestFile
                )
                val userId = RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    LoggedUser.getInstance().account!!.userId
                )
                // The presenter updates the stored account and calls onSuccessUpload when the
                // server accepts the image.
                presenter.uploadPhoto(imagePart, userId)


            }
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(context, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Any other code, such as a user cancel, only shows a short toast.
                Toast.makeText(context, "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Loads the uploaded file path into the profile picture; throws if called with null.
     */
    override fun onSuccessUpload(imageUploadResponse: ImageUploadResponse?) {
        requireView().findViewById<RoundedImageView>(R.id.img_ProfilePicture)
            .loadImgProfile(imageUploadResponse!!.filePath)
    }


    override fun getMainLayout(): Int {
        return R.layout.fragment_account
    }
}
